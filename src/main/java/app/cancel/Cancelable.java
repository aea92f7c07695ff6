/*
 * Declares a cancel action and a factory that makes one from an OkHttp Request and
 * WebSocketListener.
 */
package app.cancel;

import okhttp3.Request;
import okhttp3.WebSocketListener;

public interface Cancelable {
    void cancel();

    interface CancelerFactory {
        Cancelable create(Request scope, WebSocketListener operator);
    }
}
