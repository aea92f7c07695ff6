/*
 * Reads the app's own package details through the stored Application, which must be assigned
 * before any member is used. Package info is fetched from the package manager on every access, not
 * cached.
 */
package com.brivetia.utils

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo

object PackageUtils {
    lateinit var application: Application

    val packageName: String get() = application.packageName

    val packageInfo2: PackageInfo
        get() = application.packageManager.getPackageInfo(packageName, 0)

    fun getAppName(packageName: String = PackageUtils.packageName): String{
        return try {
            val pm = application.packageManager
            val info = pm.getPackageInfo(packageName, 0)
            val appInfo = info?.applicationInfo
            // Any Throwable, including one from an unknown package name, is turned into an empty
            // name.
            pm.let { appInfo?.loadLabel(it)?.toString() } ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    fun getVersionName(packageName: String = PackageUtils.packageName): String  {
        // Unlike getAppName, nothing is caught here, so an unknown package name throws.
        return application.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }

    fun getVersionCode(): Long {
        return packageInfo2.longVersionCode
    }

    val isDebuggable: Boolean
        get() = try {
            val info = application.applicationInfo
            (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
            false
        }

}
