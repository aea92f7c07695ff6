/*
 * Pairs a value LiveData with a second LiveData that holds a UiState status. The post methods
 * write the status, or for success the value and then Success, using setValue on the main thread
 * and postValue elsewhere. observe subscribes the owner to both, sends Loading and Error to
 * callbacks, and clears the status to Idle whenever a value arrives. removeObservers detaches
 * both.
 */
package com.brivetia.utils.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.brivetia.utils.MainThread

/**
 * @description :带状态管理的  LiveData
 */
open class StateLiveData<T : Any?> : MutableLiveData<T>() {
    sealed class UiState {
        data object Idle : UiState() // 空闲状态
        data object Loading : UiState() // 加载中
        data object Success : UiState() // 请求成功
        data class Error(val errorResponse: ErrorResponse) : UiState() // 请求错误
    }

    data class ErrorResponse(
        var code: Int,
        var msg: String?,
        var data: Any?
    ) {
        fun getCodeValue() = code
    }

    /**
     * Starts Idle, so a new observer's first status delivery triggers no callback.
     */
    private val state = MutableLiveData<UiState>().apply {
        value = UiState.Idle
    }

    open fun postError(code: Int = -1, msg: String? = "", data: Any? = null) {
        // setValue is only allowed on the main thread; from other threads postValue defers
        // delivery, and several posts made before dispatch collapse to the last one.
        if (MainThread.instance.isMainThread()) state.value =
            UiState.Error(ErrorResponse(code, msg, data))
        else state.postValue(UiState.Error(ErrorResponse(code, msg, data)))
    }

    open fun postError(error: ErrorResponse) {
        if (MainThread.instance.isMainThread()) state.value = UiState.Error(error)
        else state.postValue(UiState.Error(error))
    }

    open fun clearState() {
        if (MainThread.instance.isMainThread()) state.value = UiState.Idle
        else state.postValue(UiState.Idle)
    }

    /**
     * Each call adds a fresh pair of observers, so calling it twice for one owner doubles every
     * callback.
     */
    open fun observe(
        owner: LifecycleOwner,
        onLoading: () -> Unit = {},
        onSuccess: Observer<in T>,
        onError: (ErrorResponse) -> Unit = {}
    ) {

        state.observe(owner) { state ->
            if (state is UiState.Loading) onLoading()
            if (state is UiState.Success) {}
            if (state is UiState.Error) onError(state.errorResponse)
        }
        // Targets LiveData's two-argument observe, not this overload.
        this@StateLiveData.observe(owner, Observer<T> {
            // 收到值，立即清理状态
            clearState()
            onSuccess.onChanged(it)
        })
    }

    /** Removes both observers that [observe] added for this owner: the value's and the status's. */
    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        state.removeObservers(owner)
    }

    open fun postLoading() {
        // 线程安全地设置 Loading 状态
        if (MainThread.instance.isMainThread()) state.value = UiState.Loading
        else state.postValue(UiState.Loading)
    }

    open fun postSuccess(o: T) {
        if (MainThread.instance.isMainThread()) {
            super.setValue(o)
            state.value = UiState.Success
        } else {
            super.postValue(o)
            state.postValue(UiState.Success)
        }
    }
}
