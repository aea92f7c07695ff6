package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbx;

/**
 * Reads four int fields, ids 1 to 4, each defaulting to 0, into a zzbx.
 */
public final class IntQuadrupleCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = 0;
    int j = SafeParcelReader.O〇oO(parcel);
    int k = 0;
    int m = 0;
    int n = 0;
    while (parcel.dataPosition() < j) {
      int i1 = SafeParcelReader.O〇8O08OOo(parcel);
      switch (SafeParcelReader.o8o0(i1)) {
        case 1:
          i = SafeParcelReader.〇o08o(parcel, i1);
          break;
        case 2:
          k = SafeParcelReader.〇o08o(parcel, i1);
          break;
        case 3:
          m = SafeParcelReader.〇o08o(parcel, i1);
          break;
        case 4:
          n = SafeParcelReader.〇o08o(parcel, i1);
          break;
        default:
          // Unknown field ids are skipped so newer parcels still read.
          SafeParcelReader.〇8〇〇00(parcel, i1);
          break;
      }
    }
    // The position must end exactly at the end offset computed from the header.
    SafeParcelReader.〇oO00O(parcel, j);
    return new zzbx(i, k, m, n);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzbx[size];
  }
}
