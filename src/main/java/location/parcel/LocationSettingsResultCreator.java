/*
 * Decodes a LocationSettingsResult from two nested parcelables: a Status in field 1 and
 * LocationSettingsStates in field 2. Each is read with its own CREATOR and passed to the
 * constructor.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

/**
 * A creator for the LocationSettingsResult class.
 */
public final class LocationSettingsResultCreator implements Parcelable.Creator {
  @Override public final Object createFromParcel(Parcel parcel) {
    // Both stay null when their field is absent, and the constructor then receives null.
    LocationSettingsStates states = null;
    Status status = null;
    int i = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < i) {
      int j = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(j)) {
        case 1:
          // The nested object is parsed within this field's bounds before the outer loop reads the
          // next header.
          status = SafeParcelReader.createParcelable(parcel, j, Status.CREATOR);
          break;
        case 2:
          states =
              SafeParcelReader.createParcelable(parcel, j, LocationSettingsStates.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, j);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new LocationSettingsResult(status, states);
  }

  @Override public final Object[] newArray(int size) {
    return new LocationSettingsResult[size];
  }
}
