/*
 * Decodes a GeofencingRequest from a parcel. Field 1 is a typed list read with zzek.CREATOR, field
 * 2 is an int, and fields 3 and 4 are strings. The four values go to
 * LocationParcels.geofencingRequest in that order.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Field 3 defaults to an empty string while field 4 defaults to null, so an absent field 3 and
    // an absent field 4 reach the factory differently.
    String firstString = "";
    ArrayList arrayList = null;
    int j = SafeParcelReader.validateObjectHeader(parcel);
    String secondString = null;
    int i = 0;
    while (parcel.dataPosition() < j) {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k)) {
        case 1:
          arrayList =
              SafeParcelReader.createTypedList(parcel, k, zzek.CREATOR);
          break;
        case 2:
          i = SafeParcelReader.readInt(parcel, k);
          break;
        case 3:
          firstString = SafeParcelReader.createString(parcel, k);
          break;
        case 4:
          secondString = SafeParcelReader.createString(parcel, k);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, k);
          break;
      }
    }
    // Fails unless parsing stopped exactly at the object's end offset.
    SafeParcelReader.ensureAtEnd(parcel, j);
    return LocationParcels.geofencingRequest(arrayList, i, firstString, secondString);
  }

  @Override
  public final Object[] newArray(int size) {
    return new GeofencingRequest[size];
  }
}
