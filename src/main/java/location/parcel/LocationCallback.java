package location.parcel;

import android.os.IInterface;

/**
 * An interface for the receiver of location information.
 */
public interface LocationCallback extends IInterface {
}
