/*
 * Serializes and rebuilds PersonEntity.NameEntity as a SafeParcel record with an int under id 1
 * and six strings under ids 2 to 7. writeToParcel writes each field only when its id is in the
 * entity's bEx set. readFromParcel builds a fresh set from the ids it actually decodes and passes
 * it with the values to the constructor, so which name parts were set is kept across a round trip.
 * The Creator interface methods delegate to the typed readFromParcel and createArray.
 */
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.plus.internal.model.people.PersonEntity;

import java.util.HashSet;
import java.util.Set;

public class NameEntityCreator
    implements android.os.Parcelable.Creator
{

    public NameEntityCreator()
    {
    }

    public static void writeToParcel(PersonEntity.NameEntity nameentity, Parcel parcel, int i)
    {
        // j must be passed to finishObjectHeader after the last field.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = nameentity.bEx;
        // The ids are fixed by the writer: 2 baN, 3 bFc, 4 baM, 5 bFd, 6 bFe, 7 bFf. The reader
        // must use the same numbering or values land in the wrong field.
        if(set.contains(Integer.valueOf(1)))
            SafeParcelWriter.writeInt(parcel, 1, nameentity.aZL);
        if(set.contains(Integer.valueOf(2)))
            SafeParcelWriter.writeString(parcel, 2, nameentity.baN, true);
        if(set.contains(Integer.valueOf(3)))
            SafeParcelWriter.writeString(parcel, 3, nameentity.bFc, true);
        if(set.contains(Integer.valueOf(4)))
            SafeParcelWriter.writeString(parcel, 4, nameentity.baM, true);
        if(set.contains(Integer.valueOf(5)))
            SafeParcelWriter.writeString(parcel, 5, nameentity.bFd, true);
        if(set.contains(Integer.valueOf(6)))
            SafeParcelWriter.writeString(parcel, 6, nameentity.bFe, true);
        if(set.contains(Integer.valueOf(7)))
            SafeParcelWriter.writeString(parcel, 7, nameentity.bFf, true);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PersonEntity.NameEntity[] createArray(int i)
    {
        return new PersonEntity.NameEntity[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    public PersonEntity.NameEntity readFromParcel(Parcel parcel)
    {
        // All strings start null, and that is what the constructor gets for any id that is absent.
        String s1 = null;
        // i marks where this record ends; headers are read until the parcel position reaches it.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashset = new HashSet();
        int j = 0;
        String s = null;
        String s2 = null;
        String s3 = null;
        String s4 = null;
        String s5 = null;
        while(parcel.dataPosition() < i) 
        {
            int k = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(k))
            {
            default:
                // An unknown id is skipped by its size, so a parcel carrying more fields still
                // parses.
                SafeParcelReader.skipUnknownField(parcel, k);
                break;

            case 1: // '\001'
                j = SafeParcelReader.readInt(parcel, k);
                hashset.add(Integer.valueOf(1));
                break;

            case 2: // '\002'
                s2 = SafeParcelReader.createString(parcel, k);
                hashset.add(Integer.valueOf(2));
                break;

            case 3: // '\003'
                s3 = SafeParcelReader.createString(parcel, k);
                hashset.add(Integer.valueOf(3));
                break;

            case 4: // '\004'
                s4 = SafeParcelReader.createString(parcel, k);
                hashset.add(Integer.valueOf(4));
                break;

            case 5: // '\005'
                s5 = SafeParcelReader.createString(parcel, k);
                hashset.add(Integer.valueOf(5));
                break;

            case 6: // '\006'
                // Ids 6 and 7 land in s and s1, not in the next numbered locals, so the
                // constructor call must list them last.
                s = SafeParcelReader.createString(parcel, k);
                hashset.add(Integer.valueOf(6));
                break;

            case 7: // '\007'
                s1 = SafeParcelReader.createString(parcel, k);
                hashset.add(Integer.valueOf(7));
                break;
            }
        }
        // The loop exits once the position is at or past i, so any other value means a field
        // overran the record.
        if(parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
            // Arguments follow ids 1 to 7 as j, s2, s3, s4, s5, s, s1. For example, a parcel with
            // only ids 1 and 4 gives the set {1, 4}, with only s4 non-null.
            return new PersonEntity.NameEntity(hashset, j, s2, s3, s4, s5, s, s1);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }
}
