/*
 * Follows the same header-loop pattern as the other creators, mapping ids 1 to 4 onto the zzas
 * constructor's four arguments in order. Because of this, the order in which fields appear in the
 * parcel does not matter.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzas;

/**
 * Reads four int fields, ids 1 to 4, each defaulting to 0, into a zzas.
 */
public final class IntQuadrupleCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = 0;
    int j = SafeParcelReader.validateObjectHeader(parcel);
    int k = 0;
    int m = 0;
    int n = 0;
    // Loops until the read position reaches the end offset from validateObjectHeader, and each
    // pass consumes one whole field.
    while (parcel.dataPosition() < j) {
      int i1 = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(i1)) {
        case 1:
          i = SafeParcelReader.readInt(parcel, i1);
          break;
        case 2:
          k = SafeParcelReader.readInt(parcel, i1);
          break;
        case 3:
          m = SafeParcelReader.readInt(parcel, i1);
          break;
        case 4:
          n = SafeParcelReader.readInt(parcel, i1);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, i1);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, j);
    // Argument order follows field id, not the order in which fields appeared in the parcel, and a
    // repeated id keeps its last value.
    return new zzas(i, k, m, n);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzas[size];
  }
}
