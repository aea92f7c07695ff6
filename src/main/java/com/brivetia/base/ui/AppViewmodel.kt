/*
 * Holds lazily created SingleLiveData channels for login, logout, score, membership and tab-switch
 * events; login, logout and scoreUpdated each launch a task that posts an empty-string payload to
 * their channels.
 */
package com.brivetia.base.ui

import com.brivetia.utils.mvvm.livedata.SingleLiveData
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel

class AppViewmodel : BaseFrameViewModel() {

    /**
     * 登录监听
     */
    val loginLiveData by lazy {
        SingleLiveData<Any>()
    }

    val mineRootLoginLiveData by lazy {
        SingleLiveData<Any>()
    }
    val logoutLiveData by lazy {
        SingleLiveData<Any>()
    }
    val scoreLiveData by lazy {
        SingleLiveData<Any>()
    }
    val memberLiveData by lazy {
        SingleLiveData<Any>()
    }

    val tabSwitchLiveData by lazy{
        SingleLiveData<Int>()
    }

    /**
     * 登录
     */
    fun login() = launch {
        // Login posts to two channels, so observers of both loginLiveData and
        // mineRootLoginLiveData are told; the empty string carries no data, only the signal.
        loginLiveData.postSuccess("")
        mineRootLoginLiveData.postSuccess("")
    }

    fun logout() = launch {
        logoutLiveData.postSuccess("")
    }

    fun scoreUpdated() = launch {
        scoreLiveData.postSuccess("")
    }

}
