/*
 * Serializes and rebuilds PersonEntity.PlacesLivedEntity as a SafeParcel record with an int under
 * id 1, a boolean under id 2 and a string under id 3. writeToParcel writes only the ids present in
 * the entity's bEx set. readFromParcel adds each id it decodes to a new set that is passed to the
 * constructor, so a field never set on the writing side is also missing after reading. The Creator
 * interface methods forward to the typed readFromParcel and createArray.
 */
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.plus.internal.model.people.PersonEntity;

import java.util.HashSet;
import java.util.Set;

public class PlacesLivedEntityCreator
    implements android.os.Parcelable.Creator
{

    public PlacesLivedEntityCreator()
    {
    }

    public static void writeToParcel(PersonEntity.PlacesLivedEntity placeslivedentity, Parcel parcel, int i)
    {
        // j must be handed back to finishObjectHeader after the last field.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = placeslivedentity.bEx;
        if(set.contains(Integer.valueOf(1)))
            SafeParcelWriter.writeInt(parcel, 1, placeslivedentity.aZL);
        // Id 2 is written as a boolean, so the reader must decode it with readBoolean.
        if(set.contains(Integer.valueOf(2)))
            SafeParcelWriter.writeBoolean(parcel, 2, placeslivedentity.bFj);
        if(set.contains(Integer.valueOf(3)))
            SafeParcelWriter.writeString(parcel, 3, placeslivedentity.mValue, true);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PersonEntity.PlacesLivedEntity[] createArray(int i)
    {
        return new PersonEntity.PlacesLivedEntity[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    public PersonEntity.PlacesLivedEntity readFromParcel(Parcel parcel)
    {
        // If id 2 is absent, flag stays false, the same as an explicit false, so only the set can
        // tell the two apart.
        boolean flag = false;
        // i is the end of the record and bounds the loop.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashset = new HashSet();
        String s = null;
        int j = 0;
        while(parcel.dataPosition() < i) 
        {
            int k = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(k))
            {
            default:
                // Unknown ids are skipped by their header size so that added fields are tolerated.
                SafeParcelReader.skipUnknownField(parcel, k);
                break;

            case 1: // '\001'
                j = SafeParcelReader.readInt(parcel, k);
                hashset.add(Integer.valueOf(1));
                break;

            case 2: // '\002'
                flag = SafeParcelReader.readBoolean(parcel, k);
                hashset.add(Integer.valueOf(2));
                break;

            case 3: // '\003'
                s = SafeParcelReader.createString(parcel, k);
                hashset.add(Integer.valueOf(3));
                break;
            }
        }
        // An end position other than i means the final field ran past the record, so the parse
        // fails.
        if(parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
            // Arguments follow ids 1, 2, 3 as j, flag, s; a repeated id keeps its last value.
            return new PersonEntity.PlacesLivedEntity(hashset, j, flag, s);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }
}
