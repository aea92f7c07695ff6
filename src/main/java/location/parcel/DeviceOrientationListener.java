package location.parcel;

import android.os.IInterface;

/**
 * An interface for the receiver of device orientation information.
 */
public interface DeviceOrientationListener extends IInterface {
}
