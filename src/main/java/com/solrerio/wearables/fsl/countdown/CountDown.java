/*
 * Holds one countdown as an ORMLite row with a generated id, a server id, a name and note, a
 * unique uri, three millisecond times and a status. The provider reads and writes whole objects,
 * so a setter change is stored only when the object is saved again.
 */
package com.solrerio.wearables.fsl.countdown;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A countdown to an event: from createdAt to endedAt, in milliseconds. The uri is the
 * client-side key.
 */
@DatabaseTable(tableName = "countDown")
public class CountDown {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String serverId;
    @DatabaseField
    private String name;
    @DatabaseField
    private String note;
    /**
     * Unique in the table. Inserting a second countdown with a uri that is already stored fails,
     * and CountDownProviderImpl.saveCountDown then only logs the error.
     */
    @DatabaseField(unique = true)
    private String uri;
    @DatabaseField
    private long createdAt;
    @DatabaseField
    private long endedAt;
    @DatabaseField
    private long updatedAt;
    /**
     * A new object starts ACTIVE; a row read from the table gets its stored status instead.
     */
    @DatabaseField
    private CountDownStatus status = CountDownStatus.ACTIVE;

    public long getId() {
        return this.id;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getName() {
        return this.name;
    }

    public String getNote() {
        return this.note;
    }

    public String getUri() {
        return this.uri;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public long getEndedAt() {
        return this.endedAt;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public CountDownStatus getStatus() {
        return this.status;
    }

    public void setStatus(CountDownStatus status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
