/*
 * Decodes LocationSettingsStates from six boolean fields with ids 1 to 6, each false when absent.
 * They are passed to the constructor in id order.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

/**
 * A creator for the LocationSettingsStates class.
 */
public final class LocationSettingsStatesCreator implements Parcelable.Creator {
  @Override public final Object createFromParcel(Parcel parcel) {
    // The flags are declared in reverse, but the constructor call below orders them by id, first
    // through sixth.
    boolean sixth = false;
    boolean fifth = false;
    boolean fourth = false;
    boolean third = false;
    boolean second = false;
    boolean first = false;
    int i = SafeParcelReader.validateObjectHeader(parcel);
    // Reads one header per pass. A repeated id replaces the earlier value, and unknown ids are
    // skipped by size.
    while (parcel.dataPosition() < i) {
      int j = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(j)) {
        case 1:
          first = SafeParcelReader.readBoolean(parcel, j);
          break;
        case 2:
          second = SafeParcelReader.readBoolean(parcel, j);
          break;
        case 3:
          third = SafeParcelReader.readBoolean(parcel, j);
          break;
        case 4:
          fourth = SafeParcelReader.readBoolean(parcel, j);
          break;
        case 5:
          fifth = SafeParcelReader.readBoolean(parcel, j);
          break;
        case 6:
          sixth = SafeParcelReader.readBoolean(parcel, j);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, j);
          break;
      }
    }
    // Fails if reading ended anywhere other than the object's end offset.
    SafeParcelReader.ensureAtEnd(parcel, i);
    // An empty parcel body gives six false flags.
    return new LocationSettingsStates(first, second, third, fourth, fifth, sixth);
  }

  @Override public final Object[] newArray(int size) {
    return new LocationSettingsStates[size];
  }
}
