/*
 * Rebuilds an ActivityTransition from a parcel, reading field 1 as the activity type and field 2
 * as the transition, then building through ActivityTransition.Builder. A missing field leaves 0,
 * and a repeated id keeps the last value read.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;

/**
 * The creator class for an ActivityTransition object.
 */
public final class ActivityTransitionCreator implements Parcelable.Creator {

  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    int connectdirectives = 0;
    int autoActivity = 0;

    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(spot)) {
        case 1:
          autoActivity = SafeParcelReader.readInt(parcel, spot);
          break;
        case 2:
          connectdirectives = SafeParcelReader.readInt(parcel, spot);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, spot);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    // Values reach the builder by field id: id 1 is the type and id 2 is the transition.
    return new ActivityTransition.Builder().setActivityType(autoActivity).setActivityTransition(connectdirectives).build();
  }

  @Override public final Object[] newArray(int i) {
    return new ActivityTransition[i];
  }
}
