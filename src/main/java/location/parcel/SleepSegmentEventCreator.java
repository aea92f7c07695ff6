/*
 * Decodes a SleepSegmentEvent from two long fields (ids 1 and 2, start and end time) and three int
 * fields (ids 3 to 5). All default to 0 and are passed to the constructor in id order.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator {
  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    long startTime = 0L, endTime = 0L;
    int out1 = 0, out2 = 0, out3 = 0;

    // Each pass consumes one field header and its body.
    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(spot)) {
        case 1:
          startTime = SafeParcelReader.readLong(parcel, spot);
          break;
        case 2:
          endTime = SafeParcelReader.readLong(parcel, spot);
          break;
        case 3:
          out1 = SafeParcelReader.readInt(parcel, spot);
          break;
        case 4:
          out2 = SafeParcelReader.readInt(parcel, spot);
          break;
        case 5:
          out3 = SafeParcelReader.readInt(parcel, spot);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, spot);
      }
    }
    // Checks that the loop stopped exactly at the end offset returned by validateObjectHeader.
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new SleepSegmentEvent(startTime, endTime, out1, out2, out3);
  }

  @Override public final Object[] newArray(int i) {
    return new SleepSegmentEvent[i];
  }
}
