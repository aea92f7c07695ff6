package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator {
  /**
   * Fields 1 and 2 are longs, fields 3 to 5 ints; all default to 0.
   */
  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.O〇oO(parcel);
    long startTime = 0L, endTime = 0L;
    int out1 = 0, out2 = 0, out3 = 0;

    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.O〇8O08OOo(parcel);
      switch (SafeParcelReader.o8o0(spot)) {
        case 1:
          startTime = SafeParcelReader.〇o8OOoO0(parcel, spot);
          break;
        case 2:
          endTime = SafeParcelReader.〇o8OOoO0(parcel, spot);
          break;
        case 3:
          out1 = SafeParcelReader.〇o08o(parcel, spot);
          break;
        case 4:
          out2 = SafeParcelReader.〇o08o(parcel, spot);
          break;
        case 5:
          out3 = SafeParcelReader.〇o08o(parcel, spot);
          break;
        default:
          // Unknown field ids are skipped.
          SafeParcelReader.〇8〇〇00(parcel, spot);
      }
    }
    // Reading must end exactly at the header's end offset.
    SafeParcelReader.〇oO00O(parcel, i);
    return new SleepSegmentEvent(startTime, endTime, out1, out2, out3);
  }

  @Override public final Object[] newArray(int i) {
    return new SleepSegmentEvent[i];
  }
}
