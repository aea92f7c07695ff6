/*
 * A ProxySelector whose select always answers with a direct connection and whose failure callback
 * does nothing.
 */
package net;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * ProxySelector that never proxies anything.
 *
 */
public final class NoProxySelector extends ProxySelector {

    /**
     * Shared singleton, since the selector holds no state.
     */
    public static final NoProxySelector instance = new NoProxySelector();

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (uri == null) {
            // Rejects null up front, as the ProxySelector contract requires for select.
            throw new IllegalArgumentException("uri must not be null");
        }
        // Single-element list holding only Proxy.NO_PROXY.
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }

}
