package com.brivetia.utils.extension

import com.brivetia.log.VLog
import com.brivetia.utils.MainThread
import com.brivetia.utils.ToastUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Catches what a launched block throws: logs it with the caller's code and message and, when asked,
 * shows the message (or the error's own) as a toast.
 */
class LoggingExceptionHandler(
    private val code: Int,
    private val errMsg: String,
    private val toast: Boolean
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        VLog.e("LoggingExceptionHandler", "code=$code $errMsg", exception)
        if (toast) {
            MainThread.runOnMainThread { ToastUtils.showText(errMsg.ifEmpty { exception.message }) }
        }
    }
}
