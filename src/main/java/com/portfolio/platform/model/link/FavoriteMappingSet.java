/*
 * Keeps a button mapping set in two forms: the transient mappingList that callers edit, and
 * listMappingJson, the Gson text that ORMLite stores and the parcel carries. getMappingList builds
 * the list from the JSON on first use and caches it; setMappingList and notifyMappingListChanged
 * write the list back to JSON, so an edit made in place reaches listMappingJson only after
 * notifyMappingListChanged. Family and type are stored as ints and turned into enums on read, with
 * fallbacks for values that match nothing. writeToParcel and CREATOR have to keep the same field
 * order.
 */
package com.portfolio.platform.model.link;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A named set of button mappings for a device family; at most one set of a family is active.
 * The mappings are stored as JSON in listMappingJson, the family and type as their values.
 */
@DatabaseTable(tableName = "favoriteMappingSet")
public class FavoriteMappingSet implements Parcelable {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String listMappingJson;
    @DatabaseField
    private String name;
    @DatabaseField
    private long createAt;
    /**
     * ORMLite maps this field to the updatedAt column and active to isActive, so queries must use
     * those column names rather than the field names.
     */
    @DatabaseField(columnName = "updatedAt")
    private long updateAt;
    @DatabaseField
    private int deviceFamily;
    @DatabaseField(columnName = "isActive")
    private boolean active;
    @DatabaseField
    private int type;
    @DatabaseField
    private String objectId;
    @DatabaseField
    private String localizedName;
    @DatabaseField
    private String subName;
    @DatabaseField
    private String localizedSubName;
    @DatabaseField
    private String checksum;
    @DatabaseField
    private String thumbnail;
    /**
     * Transient, so Gson leaves it out; it is null until getMappingList builds it, and that cached
     * list is the one edits change.
     */
    private transient List<Mapping> mappingList;

    /**
     * These int values are what the type column and the parcel hold; getType turns any other
     * stored value, such as 7, into DEFAULT.
     */
    public enum MappingSetType {
        DEFAULT(0),
        FEATURE(1),
        USER_SAVED(2),
        USER_NOT_SAVED(3);

        private final int value;

        MappingSetType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalizedName() {
        return this.localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public String getSubName() {
        return this.subName;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return this.updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Checks every family in turn; a stored value that matches no family gives UNKNOWN rather than
     * null.
     */
    public MFDeviceFamily getDeviceFamily() {
        for (MFDeviceFamily family : MFDeviceFamily.values()) {
            if (family.getValue() == this.deviceFamily) {
                return family;
            }
        }
        return MFDeviceFamily.UNKNOWN;
    }

    public void setDeviceFamily(MFDeviceFamily deviceFamily) {
        this.deviceFamily = deviceFamily.getValue();
    }

    public MappingSetType getType() {
        for (MappingSetType mappingSetType : MappingSetType.values()) {
            if (mappingSetType.value == this.type) {
                return mappingSetType;
            }
        }
        return MappingSetType.DEFAULT;
    }

    public void setType(MappingSetType type) {
        this.type = type.getValue();
    }

    /**
     * The set's mappings; a set read from the database builds them from its stored JSON.
     */
    public List<Mapping> getMappingList() {
        // Built at most once per object; a set with no stored JSON starts with an empty list that
        // callers may fill in place.
        if (this.mappingList == null) {
            this.mappingList = this.listMappingJson == null ? new ArrayList<Mapping>()
                    : new Gson().<List<Mapping>>fromJson(this.listMappingJson, new TypeToken<List<Mapping>>() {
                    }.getType());
        }
        return this.mappingList;
    }

    public void setMappingList(List<Mapping> mappingList) {
        this.mappingList = mappingList;
        // Updates listMappingJson at once, so the new list is what ORMLite saves next.
        notifyMappingListChanged();
    }

    /**
     * Stores the current mapping list again, after it was changed in place.
     */
    public void notifyMappingListChanged() {
        // Goes through getMappingList, so if the list was never built it writes back the list just
        // parsed from the current JSON.
        this.listMappingJson = new Gson().toJson(getMappingList());
    }

    /**
     * Whether both sets map the same gestures to the same actions and extra info.
     */
    public boolean isSameMappingList(FavoriteMappingSet other) {
        List<Mapping> mine = getMappingList();
        List<Mapping> theirs = other.getMappingList();
        // Order does not count: [a, b] and [b, a] are the same here, and matching uses Mapping's
        // equals through containsAll.
        return mine.size() == theirs.size() && mine.containsAll(theirs) && theirs.containsAll(mine);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Refreshes the JSON first so the parcel carries edits made in place; the receiver gets no
        // mappingList and rebuilds it from this text on its first getMappingList.
        notifyMappingListChanged();
        // Nine strings, two longs, then three ints, in this order; createFromParcel reads them
        // back by the same indices, so a new field has to be added on both sides alike.
        dest.writeStringArray(new String[]{this.id, this.listMappingJson, this.name, this.objectId, this.localizedName,
                this.subName, this.localizedSubName, this.checksum, this.thumbnail});
        dest.writeLongArray(new long[]{this.createAt, this.updateAt});
        // active travels as 1 or 0 because it goes into the int array.
        dest.writeIntArray(new int[]{this.deviceFamily, this.active ? 1 : 0, this.type});
    }

    public static final Creator<FavoriteMappingSet> CREATOR = new Creator<FavoriteMappingSet>() {
        @Override
        public FavoriteMappingSet createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor and sets the fields directly, leaving
            // mappingList null.
            FavoriteMappingSet set = new FavoriteMappingSet();
            String[] texts = in.createStringArray();
            set.id = texts[0];
            set.listMappingJson = texts[1];
            set.name = texts[2];
            set.objectId = texts[3];
            set.localizedName = texts[4];
            set.subName = texts[5];
            set.localizedSubName = texts[6];
            set.checksum = texts[7];
            set.thumbnail = texts[8];
            long[] times = in.createLongArray();
            set.createAt = times[0];
            set.updateAt = times[1];
            int[] values = in.createIntArray();
            set.deviceFamily = values[0];
            // Only 1 gives true, matching the 1 or 0 that writeToParcel writes.
            set.active = values[1] == 1;
            set.type = values[2];
            return set;
        }

        @Override
        public FavoriteMappingSet[] newArray(int size) {
            return new FavoriteMappingSet[size];
        }
    };
}
