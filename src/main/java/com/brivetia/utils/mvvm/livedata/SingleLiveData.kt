/*
 * Makes each status and value of StateLiveData reach observers at most once: every post method
 * raises an atomic flag before delegating, and the callbacks wrapped in observe run only if they
 * can flip that flag from true to false, so a replay to a newly active observer is dropped once
 * consumed.
 */
package com.brivetia.utils.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @description :表示一次性事件
 */
class SingleLiveData<T : Any?> : StateLiveData<T>() {
    /**
     * Raised by every post method; the loading and error callbacks share it, so only the first one
     * to consume it fires.
     */
    private val statePending = AtomicBoolean(false)
    private val pending = AtomicBoolean(false)
    override fun postError(code: Int, msg: String?, data: Any?) {
        statePending.set(true)
        super.postError(code, msg, data)
    }

    override fun postError(error: ErrorResponse) {
        statePending.set(true)
        super.postError(error)
    }

    override fun clearState() {
        super.clearState()
    }

    override fun observe(
        owner: LifecycleOwner,
        onLoading: () -> Unit,
        onSuccess: Observer<in T>,
        onError: (ErrorResponse) -> Unit
    ) {
        super.observe(owner, {
            // 核心逻辑：读取 statePending 原子变量，如果为 true 则设为 false 并执行回调
            // compareAndSet(true, false) 的意思是：如果当前是 true，则改为 false，并返回 true
            if (statePending.compareAndSet(true, false)) onLoading()
        }, {
            // 核心逻辑：读取 pending 原子变量，如果为 true 则设为 false 并执行真正的订阅
            // compareAndSet(true, false) 的意思是：如果当前是 true，则改为 false，并返回 true
            if (pending.compareAndSet(true, false)) {
                clearState()
                onSuccess.onChanged(it)
            }
        }, {
            if (statePending.compareAndSet(true, false)) onError(it)
        })
    }

    override fun postLoading() {
        statePending.set(true)
        super.postLoading()
    }

    override fun postSuccess(o: T) {
        statePending.set(true)
        // Both flags are raised before the base call, since on the main thread setValue can
        // deliver at once and the callbacks must already find them set.
        pending.set(true)
        super.postSuccess(o)
    }
}
