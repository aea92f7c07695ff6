package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzbj;

import java.util.ArrayList;

/**
 * A creator for the {@link LocationSettingsRequest} class.
 */
public final class LocationSettingsRequestCreator implements Parcelable.Creator {
  /**
   * The request list and zzbj stay null and both flags false when their fields are absent.
   */
  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.O〇oO(parcel);
    ArrayList<LocationRequest> requests = null;
    boolean useIP = false, forceSettings = false;
    zzbj statuses = null;

    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.O〇8O08OOo(parcel);
      switch (SafeParcelReader.o8o0(spot)) {
        case 1:
          // Field 1 is a list of LocationRequest, each read with its creator.
          requests = SafeParcelReader.〇O8O00oo〇(
              parcel, spot, LocationRequest.CREATOR);
          break;
        case 2:
          useIP = SafeParcelReader.o〇0〇8o〇(parcel, spot);
          break;
        case 3:
          forceSettings = SafeParcelReader.o〇0〇8o〇(parcel, spot);
          break;
        // Field 4 is not read and is skipped; field 5 holds a zzbj parcelable.
        case 5:
          statuses = (zzbj) SafeParcelReader.Oo(
              parcel, spot, zzbj.CREATOR);
          break;
        default:
          SafeParcelReader.〇8〇〇00(parcel, spot);
      }
    }
    // Verifies the parcel ended exactly where the header said.
    SafeParcelReader.〇oO00O(parcel, i);
    return new LocationSettingsRequest(requests, useIP, forceSettings, statuses);
  }

  @Override public final Object[] newArray(int i) {
    return new LocationSettingsRequest[i];
  }
}
