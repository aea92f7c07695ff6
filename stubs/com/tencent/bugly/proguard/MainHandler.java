// Stands in for Bugly (RMonitor)'s obfuscated main-thread handler in com.tencent.bugly.proguard
// (absent from the tree; MainThreadHandlerHolder builds it on the main looper).
package com.tencent.bugly.proguard;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
