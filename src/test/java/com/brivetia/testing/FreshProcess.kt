/*
 * Resets what a test process keeps between app starts, and reads toasts. freshProcess clears the
 * encrypted store and then calls resetSessionEvents, which writes to AuthInterceptor2's static
 * state directly.
 */
package com.brivetia.testing

import androidx.lifecycle.MutableLiveData
import com.brivetia.network.AuthInterceptor2
import com.brivetia.utils.EncryptedKvStore

/**
 * One JVM runs every test, while the app expects a new process per start: this clears what a
 * process keeps between starts of the app under test (the encrypted store's open instance, the
 * last session-expiry event and its burst window), so each test starts as a new install.
 */
fun freshProcess() {
    EncryptedKvStore.getInstance().clear2(true)
    resetSessionEvents()
}

/** Forgets the last session-expiry event (it would replay to the next test's activity) and its burst window. */
fun resetSessionEvents() {
    // unauthorizedEvents is exposed as LiveData, so the cast is what allows writing to it. Setting
    // value directly requires the main thread.
    @Suppress("UNCHECKED_CAST")
    (AuthInterceptor2.unauthorizedEvents as MutableLiveData<Boolean>).value = false
    // A null target works here because lastNotifyTime is a static long field.
    AuthInterceptor2::class.java.getDeclaredField("lastNotifyTime").apply { isAccessible = true }.setLong(null, 0L)
}

/** The text of the latest toast, whether plain or in the app's custom toast view. */
fun latestToastText(): String? {
    val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
    // The search is depth-first, so the first TextView anywhere in a custom view wins. With no
    // view, Robolectric's recorded plain text is used.
    fun find(view: android.view.View?): android.widget.TextView? = when (view) {
        is android.widget.TextView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return find(toast.view)?.text?.toString() ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
}
