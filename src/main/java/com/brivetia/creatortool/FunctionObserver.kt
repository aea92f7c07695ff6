package com.brivetia.creatortool

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 适配器类，将函数桥接到 [Observer] 实例。
 *
 * 该类实现了 [Observer] 接口，通过 [function] 函数处理状态变化通知，
 * 这使它适用于 LiveData.observe() 这样的期望使用 Observer 实例作为参数的方法。
 *
 * @constructor 创建一个新的 FunctionObserver，用于处理数据更新。
 * @param function 观察者将通过 onChanged() 方法调用的函数。
 *
 */
internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    /**
     * 当观察到的数据发生变化时触发此回调。
     *
     * @param value 观察到的数据的新的值。
     */
    override fun onChanged(value: T) {
        // Every notification is forwarded unchanged, so equality below depends only on the wrapped
        // function, not on this wrapper instance.
        function(value)
    }

    /**
     * 比较此对象与指定的对象以确定它们是否相等。
     *
     * 如果满足以下条件，则认为该对象相等：
     * - 另一个对象同时是 [Observer] 和 [FunctionAdapter] 的实例。
     * - 它们的功能委托是相同的。
     *
     * @param other 要与此对象进行比较的对象。
     * @return 如果指定的对象与此对象相等，则为 true；否则为 false。
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * 返回此对象的哈希代码。
     *
     * 哈希码计算为函数委托的哈希码。
     *
     * @return 该对象的哈希码。
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * 一个 (T) -> Unit 函数，当 [onChanged] 被调用时，将使用新的更改数据进行调用。
     *
     * @return 接收要处理的更改数据的更改监听函数。
     */
    override fun getFunctionDelegate(): Function<*> = function
}
