package location.parcel;

import com.google.android.gms.location.DetectedActivity;
import activity.validation.ActivityTransitionChecker;

import java.util.Comparator;

/**
 * Compares two {@link DetectedActivity} objects by their first value in descending order and,
 * if those are equal, by their second value in ascending order.
 */
public final class DetectedActivityComparator implements Comparator {

  /**
   * Orders by the first value descending, then the second ascending; non-DetectedActivity
   * arguments throw ClassCastException.
   */
  @Override public final int compare(Object o1, Object o2) {
    DetectedActivity a1 = (DetectedActivity) o1;
    DetectedActivity a2 = (DetectedActivity) o2;
    ActivityTransitionChecker.checkNotNull(a1);
    ActivityTransitionChecker.checkNotNull(a2);

    //descending order
    int confComp = Integer.valueOf(a2.〇o0〇o0()).compareTo(a1.〇o0〇o0());
    if (confComp == 0) {
      return Integer.valueOf(a1.〇oO()).compareTo(a2.〇oO());
    }
    return confComp;
  }
}
