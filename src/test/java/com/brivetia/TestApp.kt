package com.brivetia

import android.content.Context
import com.brivetia.testing.FakeAndroidKeyStore

/**
 * Robolectric starts this in place of App (it looks for "Test" + the manifest's application class):
 * the in-memory keystore must be there before the start-up initializers open the encrypted store.
 */
class TestApp : App() {
    override fun attachBaseContext(base: Context) {
        FakeAndroidKeyStore.install()
        super.attachBaseContext(base)
    }
}
