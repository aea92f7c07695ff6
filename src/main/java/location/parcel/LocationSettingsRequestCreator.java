/*
 * Decodes a LocationSettingsRequest from a parcel. Field 1 is a list of LocationRequest, fields 2
 * and 3 are booleans and field 5 is a nested zzbj parcelable. All four values go to
 * LocationParcels.locationSettingsRequest.
 */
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
  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    // When their fields are absent, the list and the zzbj stay null and both booleans stay false.
    ArrayList<LocationRequest> requests = null;
    boolean useIP = false, forceSettings = false;
    zzbj statuses = null;

    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(spot)) {
        case 1:
          requests = SafeParcelReader.createTypedList(
              parcel, spot, LocationRequest.CREATOR);
          break;
        case 2:
          useIP = SafeParcelReader.readBoolean(parcel, spot);
          break;
        case 3:
          forceSettings = SafeParcelReader.readBoolean(parcel, spot);
          break;
        // No case handles id 4, so a field with that id is skipped by the default branch like any
        // unknown one.
        case 5:
          statuses = SafeParcelReader.createParcelable(
              parcel, spot, zzbj.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, spot);
      }
    }
    // Runs after the loop so that trailing bytes or an overrun are caught before construction.
    SafeParcelReader.ensureAtEnd(parcel, i);
    return LocationParcels.locationSettingsRequest(requests, useIP, forceSettings, statuses);
  }

  @Override public final Object[] newArray(int i) {
    return new LocationSettingsRequest[i];
  }
}
