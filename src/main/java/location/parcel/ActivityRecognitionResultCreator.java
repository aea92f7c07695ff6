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
  /**
   * Builds the result from up to five fields; missing list and extras stay null, missing times and
   * the int stay 0.
   */
  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.O〇oO(parcel);
    long timestamp = 0, timesSinceBoot = 0;
    int confidenceEngine = 0;
    ArrayList<DetectedActivity> ptr = null;
    Bundle extras = null;

    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.O〇8O08OOo(parcel);
      switch (SafeParcelReader.o8o0(spot)) {
        case 1:
          // Field 1 is a list of DetectedActivity, each read with its own creator.
          ptr = SafeParcelReader.〇O8O00oo〇(parcel, spot, DetectedActivity.CREATOR);
          break;
        case 2:
          timestamp = SafeParcelReader.〇o8OOoO0(parcel, spot);
          break;
        case 3:
          // Fields 2 and 3 are both longs, so a parcel swapping them would swap the times
          // silently.
          timesSinceBoot = SafeParcelReader.〇o8OOoO0(parcel, spot);
          break;
        case 4:
          confidenceEngine = SafeParcelReader.〇o08o(parcel, spot);
          break;
        case 5:
          // Field 5 is a Bundle of extras.
          extras = SafeParcelReader.Oo0(parcel, spot);
          break;
        default:
          SafeParcelReader.〇8〇〇00(parcel, spot);
      }
    }
    // Verifies the parcel ended exactly at the header's end offset.
    SafeParcelReader.〇oO00O(parcel, i);
    return new ActivityRecognitionResult(
        ptr, timestamp, timesSinceBoot, confidenceEngine, extras);
  }

  @Override public final Object[] newArray(int i) {
    return new ActivityRecognitionResult[i];
  }
}
