/*
 * Reads the version through PackageUtils on every access; nothing is cached here.
 */
package com.brivetia.setting

import com.brivetia.utils.PackageUtils

/** The installed app's version, as the settings screen shows it. */
object AppInfo {
    val versionName: String get() = PackageUtils.getVersionName()
}
