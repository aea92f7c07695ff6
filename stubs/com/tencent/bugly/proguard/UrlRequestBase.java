// Stands in for Bugly (RMonitor)'s obfuscated URL-request base class in com.tencent.bugly.proguard
// (absent from the tree; TypedUrlRequest extends it): a request to one report URL.
package com.tencent.bugly.proguard;

import java.net.URL;

public abstract class UrlRequestBase {
    public final URL url;

    public UrlRequestBase(URL url) {
        this.url = url;
    }
}
