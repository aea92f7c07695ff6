/*
 * Returns the cache directory of PackageUtils.application as a path string.
 */
package com.brivetia.utils

object CacheDirProvider {
    fun cacheDirPath(): String {
        return PackageUtils.application.cacheDir.toString()
    }
}
