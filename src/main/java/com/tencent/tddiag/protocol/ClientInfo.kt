/*
 * Gathers the app, device and SDK identity into one Gson-serialized object. The no-arg constructor
 * leaves field defaults for deserialization. The secondary constructor fills each field from the
 * Context, the passed ids and the DeviceInfoAdapter.
 */
package com.tencent.tddiag.protocol

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.google.gson.annotations.SerializedName

class ClientInfo() {

    @PlatformType
    var platform = 1

    @SerializedName("sdk_version")
    var sdkVersion = "0.4.11"

    var guid: String? = null

    @SerializedName("app_version")
    var appVersion: String? = null

    @SerializedName("os_version")
    var osVersion: String? = null

    @SerializedName("bundle_id")
    var packageName: String? = null

    var brand: String? = null

    var model: String? = null

    @SerializedName("app_instance_id")
    var appInstanceId: String? = null

    constructor(
            context: Context,
            guid: String,
            uuid: String,
            deviceInfo: DeviceInfoAdapter,
            appVersion: String?
    ) : this() {
        platform = 1
        sdkVersion = "0.4.11"
        val packageName = context.packageName
        this.guid = guid
        // A null or empty appVersion falls back to the installed package's versionName. If that
        // lookup throws NameNotFoundException, the value becomes an empty string.
        this.appVersion = appVersion.takeUnless { it.isNullOrEmpty() } ?: try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        // This is the numeric API level as text, not the release name.
        osVersion = Build.VERSION.SDK_INT.toString()
        this.packageName = packageName
        this.brand = deviceInfo.brand
        this.model = deviceInfo.model
        this.appInstanceId = uuid
    }

}
