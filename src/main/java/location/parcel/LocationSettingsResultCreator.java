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
  /**
   * Both fields stay null when absent from the parcel.
   */
  @Override public final Object createFromParcel(Parcel parcel) {
    LocationSettingsStates states = null;
    Status status = null;
    int i = SafeParcelReader.O〇oO(parcel);
    while (parcel.dataPosition() < i) {
      int j = SafeParcelReader.O〇8O08OOo(parcel);
      switch (SafeParcelReader.o8o0(j)) {
        case 1:
          // Each field is a nested parcelable read with its class's creator and cast to that
          // class.
          status = (Status)SafeParcelReader.Oo(parcel, j, Status.CREATOR);
          break;
        case 2:
          states =
              (LocationSettingsStates)SafeParcelReader.Oo(parcel, j, LocationSettingsStates.CREATOR);
          break;
        default:
          // Unknown field ids are skipped.
          SafeParcelReader.〇8〇〇00(parcel, j);
          break;
      }
    }
    // Confirms reading stopped exactly at the end offset from the header.
    SafeParcelReader.〇oO00O(parcel, i);
    return new LocationSettingsResult(status, states);
  }

  @Override public final Object[] newArray(int size) {
    return new LocationSettingsResult[size];
  }
}
