/*
 * Provides a base ViewModel with optional SavedStateHandle access and coroutine helpers. Every job
 * runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Without a handle,
 * getState returns null and saveState does nothing. launch uses the scope's own context and adds
 * no handler. The other helpers pick a dispatcher and attach a handler that, by default, prints
 * the stack trace.
 */
package com.brivetia.utils.mvvm.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseFrameViewModel constructor(private val state: SavedStateHandle? = null) :
    ViewModel() {

    /**
     * The cast to T is unchecked, so a wrong type fails where the value is used.
     */
    fun <T> getState(key: String): T? = state?.get(key)

    fun saveState(key: String, value: Any?) {
        state?.set(key, value)
    }

    open fun launch(
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch {
        block()
    }

    open fun launchDefault(
        coroutineExceptionHandler: CoroutineExceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, e: Throwable) {
                e.printStackTrace()
            }
        },
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(Dispatchers.Default.plus(coroutineExceptionHandler)) {
        block()
    }

    open fun launchIO(
        coroutineExceptionHandler: CoroutineExceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, e: Throwable) {
                e.printStackTrace()
            }
        },
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO.plus(coroutineExceptionHandler)) {
        block()
    }

    open fun launchMain(
        coroutineExceptionHandler: CoroutineExceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, e: Throwable) {
                e.printStackTrace()
            }
        },
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(Dispatchers.Main.plus(coroutineExceptionHandler)) {
        block()
    }
}
