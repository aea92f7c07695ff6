/*
 * Wraps a one-argument function as an Observer that forwards each changed value to it.
 */
package com.brivetia.mine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MineRootFragmentObserver ( private val function : Function1< Any? , Unit > ) : Observer< Any? > , FunctionAdapter {
    /**
     * Equality and hashCode go by the wrapped function, so two wrappers of one function count as
     * the same observer.
     */
    override fun equals ( other : Any? ) : Boolean {
        if ( other !is Observer< * > || other !is FunctionAdapter ) return false
        return this.getFunctionDelegate () == (other as FunctionAdapter).getFunctionDelegate ()
    }

    override fun getFunctionDelegate () : Function< * > = function

    override fun hashCode () : Int = getFunctionDelegate ().hashCode ()

    override fun onChanged ( value : Any? ) : Unit = function.invoke ( value )
}
