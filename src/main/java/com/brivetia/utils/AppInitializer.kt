/*
 * Starts the app once: it stores the Application in PackageUtils, registers an activity lifecycle
 * tracker, then runs each BaseInfo module found by ServiceLoader. Modules get onCreate first. They
 * get onPrivacyAccepted only if privacy was already accepted, or later through reloadModules.
 */
package com.brivetia.utils

import android.app.Application

import java.util.Objects
import java.util.ServiceLoader

import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.BaseInfo

object AppInitializer {

    private var initialized = false

    /**
     * 是否为国内版包名的缓存结果
     */
    private var cachedDomestic: Boolean? = null

    fun init(application: Application) {
        if (initialized) return
        // Set before the work, so any later call returns at once.
        initialized = true
        // Must come first, because loadModules and the package-name check both read
        // PackageUtils.application.
        PackageUtils.application = application
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        loadModules()
    }

    fun getIsDomestic(): Boolean {
        return isBuiltInChannel()
    }

    fun loadModules() {
        ServiceLoader.load(BaseInfo::class.java).forEach { info ->
            Objects.toString(info)
            info.onCreate(PackageUtils.application)
        }
        
        if (AppPreferences.getPrivacyAccepted()) {
            // Each ServiceLoader.load call creates new provider instances, so these are not the
            // same objects that received onCreate.
            ServiceLoader.load(BaseInfo::class.java).forEach { info ->
                Objects.toString(info)
                info.onPrivacyAccepted(PackageUtils.application)
            }
        }
    }

    /**
     * @return 包名是否以 com.brivetia.domestic 开头
     */
    fun isBuiltInChannel(): Boolean {
        // Only the first call reads package info. For example, "com.brivetia.domestic.beta" caches
        // true and every later call returns it.
        if (cachedDomestic != null) return cachedDomestic!!
        val pkg = PackageUtils.packageInfo2.packageName
        val result = pkg.startsWith("com.brivetia.domestic")
        cachedDomestic = result
        return result
    }

    /** The domestic (built-in channel) build: SMS login, pay privacy consent, paid-service terms. */
    fun isDomestic(): Boolean = isBuiltInChannel()

    fun reloadModules() {
        // Records consent before notifying, so a later loadModules also sends onPrivacyAccepted.
        AppPreferences.acceptPrivacy()
        ServiceLoader.load(BaseInfo::class.java).forEach { info ->
            Objects.toString(info)
            info.onPrivacyAccepted(PackageUtils.application)
        }
    }

}
