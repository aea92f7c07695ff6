package com.brivetia.testing

import androidx.lifecycle.SavedStateHandle
import com.brivetia.model.UserLogin
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.mvvm.livedata.StateLiveData
import stubserver.StubServer

/** Logs in with an e-mail code against the stand-in, as the login screens do, and keeps the login. */
fun signIn(server: StubServer, email: String): UserLogin {
    val vm = UserViewmodel(SavedStateHandle())
    fun <T> call(data: StateLiveData<T>, action: () -> Unit): T? {
        var value: T? = null
        var done = false
        var refused: String? = null
        data.clearState()
        data.observe(ResumedOwner(), onSuccess = { value = it; done = true }, onError = { refused = "${it.code} ${it.msg}"; done = true })
        action()
        awaitMain(30_000) { done }
        check(refused == null) { "refused: $refused" }
        return value
    }
    call(vm.authCodeLiveData) { vm.sendSmsCode("email", email) }
    val login = call(vm.loginLiveData) { vm.login("email", email, server.lastCode(email)!!, null) } as UserLogin
    AppPreferences.saveUserLogin(login)
    return login
}
