/*
 * Serializes and rebuilds PersonEntity.CoverEntity as a SafeParcel record with ints under ids 1
 * and 4 and nested parcelables under ids 2 and 3. The nested CoverInfoEntity and CoverPhotoEntity
 * are written with writeParcelable and read back through their own CREATOR objects, so their field
 * layout is set by their own creators. The entity's bEx set decides which ids are written.
 * readFromParcel rebuilds that set from the ids present, which keeps presence intact across a
 * round trip.
 */
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.plus.internal.model.people.PersonEntity;

import java.util.HashSet;
import java.util.Set;

public class CoverEntityCreator
    implements android.os.Parcelable.Creator
{

    public CoverEntityCreator()
    {
    }

    public static void writeToParcel(PersonEntity.CoverEntity coverentity, Parcel parcel, int i)
    {
        // The position in j must reach finishObjectHeader after every field, nested ones included,
        // so that they all fall inside this record.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = coverentity.bEx;
        if(set.contains(Integer.valueOf(1)))
            SafeParcelWriter.writeInt(parcel, 1, coverentity.aZL);
        // The flags argument i is passed on to each nested write, and the nested object goes in as
        // a sub-record of this one.
        if(set.contains(Integer.valueOf(2)))
            SafeParcelWriter.writeParcelable(parcel, 2, coverentity.bEV, i, true);
        if(set.contains(Integer.valueOf(3)))
            SafeParcelWriter.writeParcelable(parcel, 3, coverentity.bEW, i, true);
        if(set.contains(Integer.valueOf(4)))
            SafeParcelWriter.writeInt(parcel, 4, coverentity.bEX);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PersonEntity.CoverEntity[] createArray(int i)
    {
        return new PersonEntity.CoverEntity[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    public PersonEntity.CoverEntity readFromParcel(Parcel parcel)
    {
        // Locals start at null and 0; these are the values the constructor receives for any id
        // that is absent from the parcel.
        PersonEntity.CoverEntity.CoverPhotoEntity coverphotoentity = null;
        int l = 0;
        // i1 marks the end of this record and bounds the field loop.
        int i1 = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashset = new HashSet();
        PersonEntity.CoverEntity.CoverInfoEntity coverinfoentity = null;
        int k = 0;
        while(parcel.dataPosition() < i1) 
        {
            int j1 = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(j1))
            {
            default:
                // An unknown id is skipped by its header size rather than failing.
                SafeParcelReader.skipUnknownField(parcel, j1);
                break;

            case 1: // '\001'
                k = SafeParcelReader.readInt(parcel, j1);
                hashset.add(Integer.valueOf(1));
                break;

            case 2: // '\002'
                // The nested CREATOR decodes the sub-record, and the outer loop then continues
                // with the next field header.
                coverinfoentity = SafeParcelReader.createParcelable(parcel, j1, PersonEntity.CoverEntity.CoverInfoEntity.CREATOR);
                hashset.add(Integer.valueOf(2));
                break;

            case 3: // '\003'
                coverphotoentity = SafeParcelReader.createParcelable(parcel, j1, PersonEntity.CoverEntity.CoverPhotoEntity.CREATOR);
                hashset.add(Integer.valueOf(3));
                break;

            case 4: // '\004'
                l = SafeParcelReader.readInt(parcel, j1);
                hashset.add(Integer.valueOf(4));
                break;
            }
        }
        // Any stop point other than i1 means the last field read went past the record's end, so
        // the parse fails.
        if(parcel.dataPosition() != i1)
        {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i1).toString(), parcel);
        } else
        {
            // Arguments follow ids 1, 2, 3, 4 as k, coverinfoentity, coverphotoentity, l.
            return new PersonEntity.CoverEntity(hashset, k, coverinfoentity, coverphotoentity, l);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }
}
