package location.parcel;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.O〇oO(parcel);
    // Starts from LocationResult's shared default list, so a parcel without field 1 still gives a
    // list.
    List locations = LocationResult.O〇〇8〇;
    while (parcel.dataPosition() < i) {
      int j = SafeParcelReader.O〇8O08OOo(parcel);
      switch (SafeParcelReader.o8o0(j)) {
        default:
          // Any field besides 1 is skipped.
          SafeParcelReader.〇8〇〇00(parcel, j);
          break;
        case 1:
          locations = SafeParcelReader.〇O8O00oo〇(parcel, j, Location.CREATOR);
      }
    }
    // Called after the loop to confirm reading stopped at the end offset.
    SafeParcelReader.〇oO00O(parcel, i);
    return new LocationResult(locations);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationResult[size];
  }
}
