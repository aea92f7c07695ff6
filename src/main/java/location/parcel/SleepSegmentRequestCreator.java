/*
 * Decodes a SleepSegmentRequest from a parcel whose field 1 is a list of zzas and whose field 2 is
 * an int, then passes both to the constructor.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzas;

import java.util.ArrayList;

public final class SleepSegmentRequestCreator implements Parcelable.Creator {
  /**
   * The zzas list stays null and the int 0 when absent.
   */
  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList<zzas> ptr = null;
    int receptor = 0;

    // Loops over field headers until the end offset. Ids other than 1 and 2 are skipped, and a
    // repeated id keeps the last value.
    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(spot)) {
        case 1:
          // Field 1 is a list of zzas read with its creator.
          ptr = SafeParcelReader.createTypedList(parcel, spot, zzas.CREATOR);
          break;
        case 2:
          receptor = SafeParcelReader.readInt(parcel, spot);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, spot);
      }
    }
    // Fails if parsing did not end exactly at that offset.
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new SleepSegmentRequest(ptr, receptor);
  }

  @Override public final Object[] newArray(int i) {
    return new SleepSegmentRequest[i];
  }
}
