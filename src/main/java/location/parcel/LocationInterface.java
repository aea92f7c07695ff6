/*
 * Declares a binder interface type with no methods of its own.
 */
package location.parcel;

import android.os.IInterface;

public interface LocationInterface extends IInterface {
}
