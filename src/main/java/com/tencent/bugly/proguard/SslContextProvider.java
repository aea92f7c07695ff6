package com.tencent.bugly.proguard;

import javax.net.ssl.SSLContext;

/**
 * SSLContext 提供者接口
 */
public interface SslContextProvider {

    /**
     * @return SSLContext
     */
    SSLContext getSSLContext();
}
