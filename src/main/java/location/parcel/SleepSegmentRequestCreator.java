package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzbx;

import java.util.ArrayList;

public final class SleepSegmentRequestCreator implements Parcelable.Creator {
  /**
   * The zzbx list stays null and the int 0 when absent.
   */
  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.O〇oO(parcel);
    ArrayList<zzbx> ptr = null;
    int receptor = 0;

    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.O〇8O08OOo(parcel);
      switch (SafeParcelReader.o8o0(spot)) {
        case 1:
          // Field 1 is a list of zzbx read with its creator.
          ptr = SafeParcelReader.〇O8O00oo〇(parcel, spot, zzbx.CREATOR);
          break;
        case 2:
          receptor = SafeParcelReader.〇o08o(parcel, spot);
          break;
        default:
          SafeParcelReader.〇8〇〇00(parcel, spot);
      }
    }
    // Verifies reading ended at the header's end offset.
    SafeParcelReader.〇oO00O(parcel, i);
    return new SleepSegmentRequest(ptr, receptor);
  }

  @Override public final Object[] newArray(int i) {
    return new SleepSegmentRequest[i];
  }
}
