/*
 * Wraps the Toaster library behind static calls. init sets Toaster up with the Application and a
 * custom layout style, and the show and showToast overloads forward to showText or showResId.
 */
package com.brivetia.utils

import android.app.Application

import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle

abstract class ToastUtils {
    companion object {
        fun init(app: Application) {
            Toaster.init(app, CustomToastStyle(R.layout.view_toast))
        }

        fun showText(text: String?) {
            Toaster.show(text)
        }

        fun showResId(resId: Int) {
            Toaster.show(resId)
        }

        fun show(text: String?) = showText(text)

        fun show(resId: Int) = showResId(resId)

        fun showToast(resId: Int) = showResId(resId)

        fun showToast(text: String?) = showText(text)
    }
}
