/*
 * Serializes and rebuilds PersonEntity.ImageEntity as a SafeParcel record with an int under id 1
 * and a string under id 2. Each id is written only when it is in the entity's bEx set. The reader
 * puts each id it finds into a new set passed to the constructor, so presence survives a round
 * trip. The Creator methods forward to the typed readFromParcel and createArray.
 */
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.plus.internal.model.people.PersonEntity;

import java.util.HashSet;
import java.util.Set;

public class ImageEntityCreator
    implements android.os.Parcelable.Creator
{

    public ImageEntityCreator()
    {
    }

    public static void writeToParcel(PersonEntity.ImageEntity imageentity, Parcel parcel, int i)
    {
        // j must reach finishObjectHeader after the last field to close the record.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = imageentity.bEx;
        if(set.contains(Integer.valueOf(1)))
            SafeParcelWriter.writeInt(parcel, 1, imageentity.aZL);
        // When id 2 is not in the set, no string is written and the reader leaves s null.
        if(set.contains(Integer.valueOf(2)))
            SafeParcelWriter.writeString(parcel, 2, imageentity.bEh, true);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PersonEntity.ImageEntity[] createArray(int i)
    {
        return new PersonEntity.ImageEntity[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    public PersonEntity.ImageEntity readFromParcel(Parcel parcel)
    {
        // i is the end of this record and bounds the loop below.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashset = new HashSet();
        int k = 0;
        String s = null;
        while(parcel.dataPosition() < i) 
        {
            int j = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(j))
            {
            default:
                // Unknown ids are skipped by size so that extra fields are tolerated.
                SafeParcelReader.skipUnknownField(parcel, j);
                break;

            case 1: // '\001'
                k = SafeParcelReader.readInt(parcel, j);
                hashset.add(Integer.valueOf(1));
                break;

            case 2: // '\002'
                s = SafeParcelReader.createString(parcel, j);
                hashset.add(Integer.valueOf(2));
                break;
            }
        }
        // Ending past i means the last field overran the record, so the parse fails.
        if(parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
            // The constructor takes the id 1 value and then the id 2 value.
            return new PersonEntity.ImageEntity(hashset, k, s);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }
}
