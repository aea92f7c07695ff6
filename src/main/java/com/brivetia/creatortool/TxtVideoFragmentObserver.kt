/*
 * Adapts a lambda into a LiveData Observer whose equality and hash follow the wrapped function, so
 * two adapters around equal lambdas count as the same observer.
 */
package com.brivetia.creatortool

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TxtVideoFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?): Unit = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
