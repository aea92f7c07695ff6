/*
 * Decodes a LocationResult whose only known field, id 1, is a typed list of
 * android.location.Location, and wraps it with LocationResult.create.
 */
package location.parcel;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    // Starts as an empty list rather than null, so create receives an empty list when field 1 is
    // absent.
    List locations = Collections.emptyList();
    while (parcel.dataPosition() < i) {
      int j = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(j)) {
        default:
          // The default branch sits first, but case order does not affect dispatch.
          SafeParcelReader.skipUnknownField(parcel, j);
          break;
        case 1:
          locations = SafeParcelReader.createTypedList(parcel, j, Location.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    return LocationResult.create(locations);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationResult[size];
  }
}
