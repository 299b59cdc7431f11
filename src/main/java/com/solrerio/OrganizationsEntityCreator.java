/*
 * Serializes and rebuilds PersonEntity.OrganizationsEntity as a SafeParcel record of ten fields:
 * ints under ids 1 and 10, a boolean under id 7, and strings under ids 2 to 6, 8 and 9. The writer
 * emits a field only when its id is in the entity's bEx set. The reader collects the ids it finds
 * into a new set and hands it with the values to the constructor, so unset fields stay absent
 * after a round trip. The Creator methods forward to the typed readFromParcel and createArray.
 */
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.plus.internal.model.people.PersonEntity;

import java.util.HashSet;
import java.util.Set;

public class OrganizationsEntityCreator
    implements android.os.Parcelable.Creator
{

    public OrganizationsEntityCreator()
    {
    }

    public static void writeToParcel(PersonEntity.OrganizationsEntity organizationsentity, Parcel parcel, int i)
    {
        // j must reach finishObjectHeader once all fields are written.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        Set set = organizationsentity.bEx;
        // The ids are fixed by the writer: 2 bFg, 3 bkF, 4 bFh, 5 bFi, 6 mName, 7 bFj, 8 bFk, 9
        // byi, 10 bcz. readFromParcel depends on the same numbering.
        if(set.contains(Integer.valueOf(1)))
            SafeParcelWriter.writeInt(parcel, 1, organizationsentity.aZL);
        if(set.contains(Integer.valueOf(2)))
            SafeParcelWriter.writeString(parcel, 2, organizationsentity.bFg, true);
        if(set.contains(Integer.valueOf(3)))
            SafeParcelWriter.writeString(parcel, 3, organizationsentity.bkF, true);
        if(set.contains(Integer.valueOf(4)))
            SafeParcelWriter.writeString(parcel, 4, organizationsentity.bFh, true);
        if(set.contains(Integer.valueOf(5)))
            SafeParcelWriter.writeString(parcel, 5, organizationsentity.bFi, true);
        if(set.contains(Integer.valueOf(6)))
            SafeParcelWriter.writeString(parcel, 6, organizationsentity.mName, true);
        if(set.contains(Integer.valueOf(7)))
            SafeParcelWriter.writeBoolean(parcel, 7, organizationsentity.bFj);
        if(set.contains(Integer.valueOf(8)))
            SafeParcelWriter.writeString(parcel, 8, organizationsentity.bFk, true);
        if(set.contains(Integer.valueOf(9)))
            SafeParcelWriter.writeString(parcel, 9, organizationsentity.byi, true);
        if(set.contains(Integer.valueOf(10)))
            SafeParcelWriter.writeInt(parcel, 10, organizationsentity.bcz);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PersonEntity.OrganizationsEntity[] createArray(int i)
    {
        return new PersonEntity.OrganizationsEntity[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    public PersonEntity.OrganizationsEntity readFromParcel(Parcel parcel)
    {
        // Locals default to 0, null and false, which the constructor receives for every id absent
        // from the parcel.
        int j = 0;
        String s = null;
        // k is the record's end; fields are read until the parcel position reaches it.
        int k = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashset = new HashSet();
        String s1 = null;
        boolean flag = false;
        // The string locals are numbered against the ids: s6 holds id 2, s5 id 3, s4 id 4, s3 id
        // 5, s2 id 6, s1 id 8 and s id 9.
        String s2 = null;
        String s3 = null;
        String s4 = null;
        String s5 = null;
        String s6 = null;
        int i = 0;
        while(parcel.dataPosition() < k) 
        {
            int l = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(l))
            {
            default:
                // An unknown id is skipped by size, so extra fields are tolerated.
                SafeParcelReader.skipUnknownField(parcel, l);
                break;

            case 1: // '\001'
                i = SafeParcelReader.readInt(parcel, l);
                hashset.add(Integer.valueOf(1));
                break;

            case 2: // '\002'
                s6 = SafeParcelReader.createString(parcel, l);
                hashset.add(Integer.valueOf(2));
                break;

            case 3: // '\003'
                s5 = SafeParcelReader.createString(parcel, l);
                hashset.add(Integer.valueOf(3));
                break;

            case 4: // '\004'
                s4 = SafeParcelReader.createString(parcel, l);
                hashset.add(Integer.valueOf(4));
                break;

            case 5: // '\005'
                s3 = SafeParcelReader.createString(parcel, l);
                hashset.add(Integer.valueOf(5));
                break;

            case 6: // '\006'
                s2 = SafeParcelReader.createString(parcel, l);
                hashset.add(Integer.valueOf(6));
                break;

            case 7: // '\007'
                flag = SafeParcelReader.readBoolean(parcel, l);
                hashset.add(Integer.valueOf(7));
                break;

            case 8: // '\b'
                s1 = SafeParcelReader.createString(parcel, l);
                hashset.add(Integer.valueOf(8));
                break;

            case 9: // '\t'
                s = SafeParcelReader.createString(parcel, l);
                hashset.add(Integer.valueOf(9));
                break;

            case 10: // '\n'
                j = SafeParcelReader.readInt(parcel, l);
                hashset.add(Integer.valueOf(10));
                break;
            }
        }
        // Since the loop ends at or beyond k, any position other than k means the last field
        // overran the record.
        if(parcel.dataPosition() != k)
        {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(k).toString(), parcel);
        } else
        {
            // Arguments run in id order 1 to 10. For example, a parcel holding only ids 1, 6 and 7
            // yields the set {1, 6, 7}, with s2 and flag filled and every other string null.
            return new PersonEntity.OrganizationsEntity(hashset, i, s6, s5, s4, s3, s2, flag, s1, s, j);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }
}
