/*
 * Serializes and rebuilds PersonEntity.UrlsEntity as a SafeParcel record with ints under ids 1, 3
 * and 6 and strings under ids 4 and 5; id 2 is never written or read. The writer emits a field
 * only when its id is in the entity's bEx set. The reader rebuilds that set from the ids it
 * decodes and passes it to the constructor. Unlike most of the other creators, the constructor
 * arguments here do not follow id order, so field numbers and parameter positions must be matched
 * by hand.
 */
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.plus.internal.model.people.PersonEntity;

import java.util.HashSet;
import java.util.Set;

public class UrlsEntityCreator
    implements android.os.Parcelable.Creator
{

    public UrlsEntityCreator()
    {
    }

    public static void writeToParcel(PersonEntity.UrlsEntity urlsentity, Parcel parcel, int i)
    {
        // j must go to finishObjectHeader after the last field.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = urlsentity.bEx;
        if(set.contains(Integer.valueOf(1)))
            SafeParcelWriter.writeInt(parcel, 1, urlsentity.aZL);
        // The id 3 value comes from Xm() rather than from a field.
        if(set.contains(Integer.valueOf(3)))
            SafeParcelWriter.writeInt(parcel, 3, urlsentity.Xm());
        if(set.contains(Integer.valueOf(4)))
            SafeParcelWriter.writeString(parcel, 4, urlsentity.mValue, true);
        if(set.contains(Integer.valueOf(5)))
            SafeParcelWriter.writeString(parcel, 5, urlsentity.bFl, true);
        if(set.contains(Integer.valueOf(6)))
            SafeParcelWriter.writeInt(parcel, 6, urlsentity.bcz);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PersonEntity.UrlsEntity[] createArray(int i)
    {
        return new PersonEntity.UrlsEntity[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    public PersonEntity.UrlsEntity readFromParcel(Parcel parcel)
    {
        // Strings default to null and ints to 0 for any id absent from the parcel.
        String s = null;
        int k = 0;
        // j bounds the record; fields are read until the parcel position reaches it.
        int j = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashset = new HashSet();
        int l = 0;
        String s1 = null;
        int i = 0;
        while(parcel.dataPosition() < j) 
        {
            int i1 = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(i1))
            {
            default:
                // Id 2 has no case, so a parcel carrying it falls through to this skip and id 2
                // never enters the set.
                SafeParcelReader.skipUnknownField(parcel, i1);
                break;

            case 1: // '\001'
                i = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(1));
                break;

            case 3: // '\003'
                k = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(3));
                break;

            case 4: // '\004'
                s1 = SafeParcelReader.createString(parcel, i1);
                hashset.add(Integer.valueOf(4));
                break;

            case 5: // '\005'
                s = SafeParcelReader.createString(parcel, i1);
                hashset.add(Integer.valueOf(5));
                break;

            case 6: // '\006'
                l = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(6));
                break;
            }
        }
        // Reaching anything other than j means a field overran the record.
        if(parcel.dataPosition() != j)
        {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(j).toString(), parcel);
        } else
        {
            // Arguments map to ids 1, 5, 6, 4, 3 as i, s, l, s1, k. For example, if only ids 1 and
            // 4 are present, the set is {1, 4}, s1 holds the string, and s stays null.
            return new PersonEntity.UrlsEntity(hashset, i, s, l, s1, k);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }
}
