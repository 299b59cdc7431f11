/*
 * Serializes and rebuilds PersonEntity.CoverEntity.CoverInfoEntity as a SafeParcel record of three
 * int fields with ids 1, 2 and 3. The writer includes a field only when its id is in the entity's
 * bEx set. The reader records each id it decodes into a fresh set that goes to the constructor, so
 * an unset field stays marked as absent after a round trip. CoverEntityCreator reaches this class
 * through the CREATOR passed to createParcelable.
 */
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.plus.internal.model.people.PersonEntity;

import java.util.HashSet;
import java.util.Set;

public class CoverInfoEntityCreator
    implements android.os.Parcelable.Creator
{

    public CoverInfoEntityCreator()
    {
    }

    public static void writeToParcel(PersonEntity.CoverEntity.CoverInfoEntity coverinfoentity, Parcel parcel, int i)
    {
        // j must be handed to finishObjectHeader after the last field to close the record.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = coverinfoentity.bEx;
        // A field whose id is not in the set is not written at all; it is not written as zero.
        if(set.contains(Integer.valueOf(1)))
            SafeParcelWriter.writeInt(parcel, 1, coverinfoentity.aZL);
        if(set.contains(Integer.valueOf(2)))
            SafeParcelWriter.writeInt(parcel, 2, coverinfoentity.bEY);
        if(set.contains(Integer.valueOf(3)))
            SafeParcelWriter.writeInt(parcel, 3, coverinfoentity.bEZ);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PersonEntity.CoverEntity.CoverInfoEntity[] createArray(int i)
    {
        return new PersonEntity.CoverEntity.CoverInfoEntity[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    public PersonEntity.CoverEntity.CoverInfoEntity readFromParcel(Parcel parcel)
    {
        int j = 0;
        // k is the end of this record; fields are read until the parcel position reaches it.
        int k = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashset = new HashSet();
        int l = 0;
        int i = 0;
        while(parcel.dataPosition() < k) 
        {
            int i1 = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(i1))
            {
            default:
                // An id this reader does not know is skipped by size, so added fields do not break
                // older readers.
                SafeParcelReader.skipUnknownField(parcel, i1);
                break;

            case 1: // '\001'
                i = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(1));
                break;

            case 2: // '\002'
                l = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(2));
                break;

            case 3: // '\003'
                j = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(3));
                break;
            }
        }
        // The loop only exits at or past k, so inequality here means the final field overran the
        // record.
        if(parcel.dataPosition() != k)
        {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(k).toString(), parcel);
        } else
        {
            // Arguments are in id order 1, 2, 3, which is i, l, j; an id that never appeared
            // leaves its argument at 0 and out of the set.
            return new PersonEntity.CoverEntity.CoverInfoEntity(hashset, i, l, j);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }
}
