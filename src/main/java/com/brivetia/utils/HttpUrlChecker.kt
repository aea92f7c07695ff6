package com.brivetia.utils

import android.net.Uri
import java.util.Locale

/**
 * 用于检查给定的 URI 是否为 HTTP 或 HTTPS URL。
 */
object HttpUrlChecker {
    /**
     * 判断一个 Uri 是否是合法的 HTTP 或 HTTPS URL。
     *
     * 此方法检查：
     * 1. URI 的协议是否为 `http://` 或 `https://`。
     * 2. URI 的主机部分 (`host`) 是否存在且非空白。
     * 3. URI 是否为层次化的 (`isHierarchical`)。
     *
     * @param uri 要检测的 URI。
     * @return 如果 URI 是一个合法的 HTTP 或 HTTPS URL，则返回 `true`；否则返回 `false`。
     */
    fun isHttpUrl(uri: Uri): Boolean {
        // The scheme is lowercased with Locale.ROOT, so "HTTPS" matches. A null scheme becomes
        // null and is rejected.
        if (!listOf("http", "https").contains(uri.scheme?.lowercase(Locale.ROOT))) {
            return false
        }
        if (uri.host.isNullOrBlank()) {
            return false
        }
        // Opaque URIs such as "http:foo" have no host and fail the check above before reaching
        // here.
        return uri.isHierarchical
    }
}
