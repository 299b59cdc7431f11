/*
 * Serializes and rebuilds PersonEntity.CoverEntity.CoverPhotoEntity as a SafeParcel record with
 * ints under ids 1, 2 and 4 and a string under id 3. writeToParcel writes a field only when its id
 * appears in the entity's bEx set. readFromParcel adds each id it decodes to a new set for the
 * constructor, so a field left unset on the writing side is also absent after reading.
 * CoverEntityCreator reaches this class through the CREATOR passed to createParcelable.
 */
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.plus.internal.model.people.PersonEntity;

import java.util.HashSet;
import java.util.Set;

public class CoverPhotoEntityCreator
    implements android.os.Parcelable.Creator
{

    public CoverPhotoEntityCreator()
    {
    }

    public static void writeToParcel(PersonEntity.CoverEntity.CoverPhotoEntity coverphotoentity, Parcel parcel, int i)
    {
        // j must go back to finishObjectHeader after the last field.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = coverphotoentity.bEx;
        if(set.contains(Integer.valueOf(1)))
            SafeParcelWriter.writeInt(parcel, 1, coverphotoentity.aZL);
        if(set.contains(Integer.valueOf(2)))
            SafeParcelWriter.writeInt(parcel, 2, coverphotoentity.bFa);
        // The string field is the only non-int field here, and it sits between the int ids 2 and
        // 4.
        if(set.contains(Integer.valueOf(3)))
            SafeParcelWriter.writeString(parcel, 3, coverphotoentity.bEh, true);
        if(set.contains(Integer.valueOf(4)))
            SafeParcelWriter.writeInt(parcel, 4, coverphotoentity.bFb);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PersonEntity.CoverEntity.CoverPhotoEntity[] createArray(int i)
    {
        return new PersonEntity.CoverEntity.CoverPhotoEntity[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    public PersonEntity.CoverEntity.CoverPhotoEntity readFromParcel(Parcel parcel)
    {
        int i = 0;
        // j bounds the record; the loop reads headers until the parcel position reaches it.
        int j = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashset = new HashSet();
        // If id 3 is absent, s stays null; the int fields default to 0.
        String s = null;
        int k = 0;
        int l = 0;
        while(parcel.dataPosition() < j) 
        {
            int i1 = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(i1))
            {
            default:
                // Unrecognised ids are skipped by their header size.
                SafeParcelReader.skipUnknownField(parcel, i1);
                break;

            case 1: // '\001'
                l = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(1));
                break;

            case 2: // '\002'
                k = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(2));
                break;

            case 3: // '\003'
                s = SafeParcelReader.createString(parcel, i1);
                hashset.add(Integer.valueOf(3));
                break;

            case 4: // '\004'
                i = SafeParcelReader.readInt(parcel, i1);
                hashset.add(Integer.valueOf(4));
                break;
            }
        }
        // Stopping anywhere but exactly at j means a field ran past the record, so the parse
        // fails.
        if(parcel.dataPosition() != j)
        {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(j).toString(), parcel);
        } else
        {
            // Arguments follow ids 1, 2, 3, 4 as l, k, s, i. For example, a parcel holding only
            // ids 1 and 3 yields the set {1, 3}, with k and i at 0.
            return new PersonEntity.CoverEntity.CoverPhotoEntity(hashset, l, k, s, i);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }
}
