/*
 * Keeps a FIFO pool of CommonWebView instances built ahead of need during the current thread's
 * idle time. schedulePrewarm queues a one-shot IdleHandler that adds one WebView. obtain schedules
 * another prewarm, then takes the oldest pooled instance or builds a new one, and rebinds its
 * MutableContextWrapper to the caller's context.
 */
package app.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import com.brivetia.base.ui.web.CommonWebView
import com.brivetia.utils.PackageUtils

/**
 * WebView 预热池：借助 MessageQueue.IdleHandler 在线程空闲时预先创建 WebView
 * 用法建议：在需要 WebView 之前调用一次 WebViewPool.schedulePrewarm()
 */
object WebViewPool {

    // 简单池：不做线程安全处理
    private val pool: MutableList<com.brivetia.base.ui.web.CommonWebView> by lazy { newList() }

    private fun newList() = mutableListOf<com.brivetia.base.ui.web.CommonWebView>()

    /** 预热 1 个 WebView，可在空闲时回调；返回 false 表示本次空闲回调不继续驻留 */
    private fun prewarmOne(): Boolean {
        pool += createWebView()
        return false // 一次性
    }

    /** 池中不超过 3 个时，安排在当前线程空闲时预热一个 WebView */
    fun schedulePrewarm() {
        // With three pooled the check still passes, so an idle pass can raise the pool to four.
        if (pool.size <= 3) {
            Looper.myQueue().addIdleHandler { prewarmOne() }
        }
    }

    /**
     * Built on the application context so that no Activity is needed at idle time.
     */
    private fun createWebView() =
        MutableContextWrapper(com.brivetia.utils.PackageUtils.application).let { ctxWrapper ->
            com.brivetia.base.ui.web.CommonWebView(ctxWrapper)
        }

    /** 对外获取：优先用池里的；空就临时创建 */
    fun obtain(context: Context): com.brivetia.base.ui.web.CommonWebView {
        // 顺带安排一次空闲预热
        schedulePrewarm()

        val wv = (if (pool.isNotEmpty()) pool.removeAt(0) else createWebView()).also {
            // 无论取自池中还是临时创建，都要把 Activity 的 context 塞进去
            (it.context as? MutableContextWrapper)?.baseContext = context
        }
        return wv
    }
}
