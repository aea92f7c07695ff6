/*
 * Offers a lazily created Handler on the main Looper and runs tasks on the main thread, inline
 * when already there.
 */
package com.brivetia.utils

import android.os.Handler
import android.os.Looper

object MainThread {
    val instance: MainThread get() = this

    private val mainHandler: Handler by lazy { createMainHandler() }
    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    fun getHandler(): Handler {
        return mainHandler
    }

    /**
     * 检查是否运行于主线程
     * @return 如果当前为主线程，返回 true，否则返回 false
     */
    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * 在主线程上运行任务
     * @param runnable 要运行的任务
     */
    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the task finishes before this call returns; from other threads it is
        // only queued.
        if ( isMainThread()) {
            runnable.run()
        } else {
            getHandler().post(runnable)
        }
    }
}
