/*
 * Writes and reads AutocompletePredictionEntity objects in the safe-parcel format. writeToParcel
 * puts each value under a numeric id between an object header and its finish, and readPrediction
 * walks the fields by id up to the header's end and then builds the entity. Reading dispatches on
 * ids, so write order is free, but each value must use the same id on both sides. The
 * Parcelable.Creator methods delegate to the typed readPrediction and newPredictionArray.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.AutocompletePredictionEntity;

import java.util.ArrayList;

public class AutocompletePredictionCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(AutocompletePredictionEntity entity, Parcel parcel, int flags)
  {
    // finishObjectHeader takes this position, so it must be kept until every field has been
    // written.
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, entity.bvC, false);
    SafeParcelWriter.writeString(parcel, 2, entity.bve, false);
    SafeParcelWriter.writeIntegerList(parcel, 3, entity.buE, false);
    SafeParcelWriter.writeTypedList(parcel, 4, entity.bvD, false);
    SafeParcelWriter.writeInt(parcel, 5, entity.bvE);
    SafeParcelWriter.writeString(parcel, 6, entity.bvF, false);
    SafeParcelWriter.writeTypedList(parcel, 7, entity.bvG, false);
    // Id 1000 is written out of sequence; the reader matches on ids, so this order does not
    // matter.
    SafeParcelWriter.writeInt(parcel, 1000, entity.aZL);
    SafeParcelWriter.writeString(parcel, 8, entity.bvH, false);
    SafeParcelWriter.writeTypedList(parcel, 9, entity.bvI, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
  
  public AutocompletePredictionEntity readPrediction(Parcel parcel)
  {
    int personalizationType = 0;
    ArrayList secondaryTextMatches = null;
    // end marks where this object's data stops; any field missing from the parcel keeps its
    // default below, which is null for strings and lists and 0 for ints.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String secondaryText = null;
    ArrayList primaryTextMatches = null;
    String primaryText = null;
    ArrayList fullTextMatches = null;
    String fullText = null;
    ArrayList<Integer> placeTypes = null;
    String placeId = null;
    int versionCode = 0;
    // Each field is read by its id until the end of the object; unknown ids are skipped
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        // Ids this reader does not know are skipped, so a parcel that carries extra fields still
        // decodes.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        fullText = SafeParcelReader.createString(parcel, header);
        break;
      case 2: 
        placeId = SafeParcelReader.createString(parcel, header);
        break;
      case 3: 
        placeTypes = SafeParcelReader.createIntegerList(parcel, header);
        break;
      case 4: 
        fullTextMatches = SafeParcelReader.createTypedList(parcel, header, AutocompletePredictionEntity.SubstringEntity.CREATOR);
        break;
      case 5: 
        personalizationType = SafeParcelReader.readInt(parcel, header);
        break;
      case 6: 
        primaryText = SafeParcelReader.createString(parcel, header);
        break;
      case 7: 
        primaryTextMatches = SafeParcelReader.createTypedList(parcel, header, AutocompletePredictionEntity.SubstringEntity.CREATOR);
        break;
      case 8: 
        secondaryText = SafeParcelReader.createString(parcel, header);
        break;
      case 9: 
        secondaryTextMatches = SafeParcelReader.createTypedList(parcel, header, AutocompletePredictionEntity.SubstringEntity.CREATOR);
        break;
      case 1000: 
        versionCode = SafeParcelReader.readInt(parcel, header);
        break;
      }
    }
    // A position past end means a field read went beyond the object's declared size, and this is
    // reported as a ParseException rather than returning a partly misread entity.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    // Argument order follows the constructor, not the field ids: placeId (id 2) is passed second,
    // and fullText (id 1) is passed fifth.
    return new AutocompletePredictionEntity(versionCode, placeId, placeTypes, personalizationType, fullText, fullTextMatches, primaryText, primaryTextMatches, secondaryText, secondaryTextMatches);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readPrediction(parcel);
  }
  
  public AutocompletePredictionEntity[] newPredictionArray(int size)
  {
    return new AutocompletePredictionEntity[size];
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newPredictionArray(size);
  }
}
