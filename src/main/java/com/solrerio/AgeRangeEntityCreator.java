/*
 * Serializes and rebuilds PersonEntity.AgeRangeEntity as a SafeParcel record of three int fields
 * with ids 1 to 3. writeToParcel emits only the ids listed in the entity's bEx set. readFromParcel
 * gathers the ids it actually meets into a new set and passes that set to the constructor, so
 * which fields are present survives a round trip. The Parcelable.Creator methods createFromParcel
 * and newArray only forward to the typed readFromParcel and createArray.
 */
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.plus.internal.model.people.PersonEntity;

import java.util.HashSet;
import java.util.Set;

public class AgeRangeEntityCreator
    implements android.os.Parcelable.Creator
{

    public AgeRangeEntityCreator()
    {
    }

    public static void writeToParcel(PersonEntity.AgeRangeEntity agerangeentity, Parcel parcel, int i)
    {
        // j is the header position from beginObjectHeader; it must be passed back to
        // finishObjectHeader after the last field to close the record.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = agerangeentity.bEx;
        // A field is written only when its id is in the set; an id left out writes nothing, and
        // the reader then keeps its default of 0.
        if(set.contains(Integer.valueOf(1)))
            SafeParcelWriter.writeInt(parcel, 1, agerangeentity.aZL);
        if(set.contains(Integer.valueOf(2)))
            SafeParcelWriter.writeInt(parcel, 2, agerangeentity.bET);
        if(set.contains(Integer.valueOf(3)))
            SafeParcelWriter.writeInt(parcel, 3, agerangeentity.bEU);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PersonEntity.AgeRangeEntity[] createArray(int i)
    {
        return new PersonEntity.AgeRangeEntity[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    public PersonEntity.AgeRangeEntity readFromParcel(Parcel parcel)
    {
        int j = 0;
        // k is where this record ends; the loop reads field headers until the parcel position
        // reaches it.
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
                // An unknown id is skipped using the size in its header, so a parcel carrying
                // extra fields still parses.
                SafeParcelReader.skipUnknownField(parcel, i1);
                break;

            case 1: // '\001'
                l = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(1));
                break;

            case 2: // '\002'
                j = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(2));
                break;

            case 3: // '\003'
                i = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(3));
                break;
            }
        }
        // The loop stops once the position is at or past k, so any value other than k means a
        // field ran past the end.
        if(parcel.dataPosition() != k)
        {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(k).toString(), parcel);
        } else
        {
            // Arguments go in id order 1, 2, 3, which is l, j, i, not the order the locals were
            // declared. A repeated id keeps its last value, and the set holds it once.
            return new PersonEntity.AgeRangeEntity(hashset, l, j, i);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }
}
