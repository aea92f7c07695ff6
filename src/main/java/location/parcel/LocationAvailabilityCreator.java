/*
 * Decodes a LocationAvailability from a parcel and hands its five fields to
 * LocationParcels.locationAvailability. The factory's argument order differs from the field ids:
 * field 4 goes first, then fields 1, 2, 3 and 5.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzal;

/**
 * The Creator for the location availability class.
 */
public final class LocationAvailabilityCreator implements Parcelable.Creator {
  @Override public final Object[] newArray(int size) {
    return new LocationAvailability[size];
  }

  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    // Defaults when fields are absent: field 4 is 1000, fields 1 and 2 are 1, field 3 is 0 and the
    // array in field 5 is null.
    int depreCan = 1000, mobileStatus = 1, wifiSatus = 1;
    long millis = 0;
    zzal[] statuses = null;

    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(spot)) {
        case 1:
          mobileStatus = SafeParcelReader.readInt(parcel, spot);
          break;
        case 2:
          wifiSatus = SafeParcelReader.readInt(parcel, spot);
          break;
        case 3:
          millis = SafeParcelReader.readLong(parcel, spot);
          break;
        case 4:
          depreCan = SafeParcelReader.readInt(parcel, spot);
          break;
        case 5:
          // Reads an array, not a list, of zzal.
          statuses = SafeParcelReader.createTypedArray(parcel, spot, zzal.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, spot);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    return LocationParcels.locationAvailability(depreCan, mobileStatus, wifiSatus, millis, statuses);
  }
}
