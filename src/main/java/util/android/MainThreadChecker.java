/*
 * True only on the thread whose Looper is the main Looper; a thread with no Looper yields false.
 */
package util.android;

import android.os.Looper;

public abstract class MainThreadChecker {
    
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
