/*
 * Runs the app's own start-up on the main thread after the manifest initializers. Module set-up
 * comes first, then toasts and the logger, then the refresh layout default.
 */
package com.brivetia

import android.app.Application
import com.brivetia.log.VLog
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.DeviceIdProvider
import com.brivetia.utils.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The process start. The androidx.startup initializers of the manifest (KVStore, DialogX, crash
 * handler) have already run when onCreate is called.
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Sets PackageUtils.application, tracks activities and runs the ServiceLoader modules
        // (META-INF/services/app.lifecycle.BaseInfo).
        AppInitializer.init(this)
        ToastUtils.init(this)
        // The logger receives the device id at init, and syncConfig is called only after that.
        VLog.init(this, DeviceIdProvider.getDeviceId(this))
        VLog.syncConfig()
        // Load-more needs a footer: every SmartRefreshLayout of the app gets the classic one.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
