/*
 * Rebuilds a DetectedActivity from a parcel holding two int fields, passing field 1 and then field
 * 2 to the constructor. Absent fields default to 0.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.DetectedActivity;

/**
 * Creates {@link DetectedActivity} instances from a parcel.
 */
public final class DetectedActivityCreator implements Parcelable.Creator {
  @Override public final Object createFromParcel(Parcel parcel) {
    int int8 = SafeParcelReader.validateObjectHeader(parcel);
    int int1 = 0;
    int int2 = 0;

    while (parcel.dataPosition() < int8) {
      int int3 = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(int3)) {
        case 1:
          int1 = SafeParcelReader.readInt(parcel, int3);
          break;
        case 2:
          int2 = SafeParcelReader.readInt(parcel, int3);
          break;
        default:
          // Ids other than 1 and 2 are skipped whole.
          SafeParcelReader.skipUnknownField(parcel, int3);
      }
    }

    // Checks that the last field ended exactly at the object's end offset from the header read
    // above.
    SafeParcelReader.ensureAtEnd(parcel, int8);
    return new DetectedActivity(int1, int2);
  }

  @Override public final Object[] newArray(int size) {
    return new DetectedActivity[size];
  }
}
