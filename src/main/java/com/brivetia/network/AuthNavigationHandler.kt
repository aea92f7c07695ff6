/*
 * Forwards true unauthorized events from AuthInterceptor2 to one stored callback, posted to the
 * main thread. observeAuth stores the callback and subscribes for the owner's lifecycle.
 */
package com.brivetia.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * 登录状态处理
 */
object AuthNavigationHandler {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun interface AuthCallback {
        fun onUnauthorized()
    }

    private var pendingCallback: AuthCallback? = null

    private fun notifyCallback() {
        pendingCallback?.onUnauthorized()
    }

    fun onAuthStateChanged(isUnauthorized: Boolean) {
        if (isUnauthorized) mainHandler.post { notifyCallback() }
    }

    fun observeAuth(lifecycleOwner: LifecycleOwner, callback: AuthCallback) {
        // The callback is shared, so the latest call wins. Subscriptions from earlier owners also
        // fire this new callback.
        pendingCallback = callback
        subscribe(lifecycleOwner)
    }

    private fun subscribe(owner: LifecycleOwner) {
        AuthInterceptor2.unauthorizedEvents.observe(owner, Observer { isUnauthorized ->
            onAuthStateChanged(isUnauthorized)
        })
    }
}
