/*
 * Callback contract for service results: onSuccess and onError each receive a Bundle.
 */
package app.update.internal;

import android.os.Bundle;
import android.os.IInterface;

public interface ServiceCallback extends IInterface {
    void onSuccess(Bundle bundle);

    void onError(Bundle bundle);
}
