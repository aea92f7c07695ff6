package location.parcel;

import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.common.internal.Preconditions;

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
    Preconditions.checkNotNull(a1);
    Preconditions.checkNotNull(a2);

    //descending order
    int confComp = Integer.valueOf(a2.getConfidence()).compareTo(a1.getConfidence());
    if (confComp == 0) {
      return Integer.valueOf(a1.getType()).compareTo(a2.getType());
    }
    return confComp;
  }
}
