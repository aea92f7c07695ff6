/*
 * Test application: it installs the in-memory keystore before the base context attaches, and
 * clears AppInitializer's private initialized flag by reflection before every onCreate. This way
 * each test's new application runs the full start-up in the shared JVM.
 */
package com.brivetia

import android.content.Context
import com.brivetia.testing.FakeAndroidKeyStore
import com.brivetia.utils.AppInitializer

/**
 * Robolectric starts this in place of App (it looks for "Test" + the manifest's application class):
 * the in-memory keystore must be there before the start-up initializers open the encrypted store.
 * One JVM runs every test, each with a new application: AppInitializer starts each one as the
 * process start would (its application, activity tracker and modules), not only the first.
 */
class TestApp : App() {
    override fun attachBaseContext(base: Context) {
        FakeAndroidKeyStore.install()
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        AppInitializer::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(AppInitializer, false)
        super.onCreate()
    }
}
