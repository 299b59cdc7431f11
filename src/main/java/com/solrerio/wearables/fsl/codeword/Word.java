/*
 * ORMLite row of the word table holding one word's text and a foreign reference to its WordGroup.
 */
package com.solrerio.wearables.fsl.codeword;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * One code word of a word group.
 */
@DatabaseTable(tableName = "word")
public class Word extends BaseModel {
    @DatabaseField
    private String value;
    /**
     * A foreign field is stored as the referenced row's id, in a column ORMLite names group_id by
     * default. CodeWordProviderImpl deletes a group's words by that column.
     */
    @DatabaseField(foreign = true)
    private WordGroup group;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public WordGroup getGroup() {
        return this.group;
    }

    public void setGroup(WordGroup group) {
        this.group = group;
    }
}
