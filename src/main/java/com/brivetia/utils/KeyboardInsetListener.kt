package com.brivetia.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Follows the soft keyboard's height through the window insets and hides the keyboard. */
object KeyboardInsetListener {
    interface Listener {
        fun onKeyboardHeightChanged(height: Int)
    }

    private val listeners = mutableListOf<Listener>()
    private var lastHeight = 0

    fun attach(window: Window) {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            notifyHeight(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    fun register(activity: Activity, listener: Listener) {
        listeners += listener
        attach(activity.window)
    }

    /** Releases a listener that [register] added, so a closed screen is no longer called or kept. */
    fun unregister(listener: Listener) {
        listeners -= listener
    }

    /** The input method reported the keyboard hidden. */
    fun onSoftInputHidden() = notifyHeight(0)

    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hideKeyboard(view)
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0, ShowSoftInputResultReceiver())
    }

    private fun notifyHeight(height: Int) {
        if (height == lastHeight) return
        lastHeight = height
        listeners.toList().forEach { it.onKeyboardHeightChanged(height) }
    }
}
