/*
 * Decodes a zzbj from three string fields with ids 1, 2 and 5, each defaulting to an empty string.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbj;

public final class TripleStringCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String lastString = "";
    String firstString = "";
    String secondString = "";
    int i = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < i) {
      int j = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(j)) {
        case 1:
          firstString = SafeParcelReader.createString(parcel, j);
          break;
        case 2:
          secondString = SafeParcelReader.createString(parcel, j);
          break;
        // Ids 3 and 4 have no case and are skipped like any unknown id.
        case 5:
          lastString = SafeParcelReader.createString(parcel, j);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, j);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    // Field 5 is passed first, then fields 1 and 2, so the constructor order differs from id
    // order.
    return new zzbj(lastString, firstString, secondString);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzbj[size];
  }
}
