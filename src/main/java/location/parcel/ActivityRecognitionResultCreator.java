/*
 * Rebuilds an ActivityRecognitionResult from a SafeParcel-encoded parcel. The object header gives
 * the end offset, and each field header is then read and dispatched on its id until that offset is
 * reached. The collected values go to the result's constructor. A parcel with no fields yields a
 * null activity list, zero times, engine 0 and null extras.
 */
package location.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

/**
 * Creator for the activity recognition result.
 */
public final class ActivityRecognitionResultCreator implements Parcelable.Creator {
  @Override public final Object createFromParcel(Parcel parcel) {
    // This is the end position of this object's payload, and the loop below reads up to it and no
    // further.
    int i = SafeParcelReader.validateObjectHeader(parcel);
    long timestamp = 0, timesSinceBoot = 0;
    int confidenceEngine = 0;
    ArrayList<DetectedActivity> ptr = null;
    Bundle extras = null;

    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(spot)) {
        case 1:
          ptr = SafeParcelReader.createTypedList(parcel, spot, DetectedActivity.CREATOR);
          break;
        case 2:
          timestamp = SafeParcelReader.readLong(parcel, spot);
          break;
        case 3:
          timesSinceBoot = SafeParcelReader.readLong(parcel, spot);
          break;
        case 4:
          confidenceEngine = SafeParcelReader.readInt(parcel, spot);
          break;
        case 5:
          extras = SafeParcelReader.createBundle(parcel, spot);
          break;
        default:
          // Skips the field's bytes so that the next header read lines up.
          SafeParcelReader.skipUnknownField(parcel, spot);
      }
    }
    // Fails if the reads did not end exactly at the header's end offset.
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new ActivityRecognitionResult(
        ptr, timestamp, timesSinceBoot, confidenceEngine, extras);
  }

  @Override public final Object[] newArray(int i) {
    return new ActivityRecognitionResult[i];
  }
}
