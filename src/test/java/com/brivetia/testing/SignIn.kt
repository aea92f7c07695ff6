/*
 * Turns the view model's LiveData results into direct returns for tests. result observes data
 * through a ResumedOwner, runs the action and waits through awaitMain until a success or an error
 * arrives. signIn chains two such calls, the code request and the login, and then saves the login.
 */
package com.brivetia.testing

import androidx.lifecycle.SavedStateHandle
import com.brivetia.model.UserLogin
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.mvvm.livedata.StateLiveData
import stubserver.StubServer

/** Runs [action] and waits for the value or the error it posts to [data]. */
fun <T> result(data: StateLiveData<T>, action: () -> Unit): Pair<T?, StateLiveData.ErrorResponse?> {
    var value: T? = null
    var error: StateLiveData.ErrorResponse? = null
    var done = false
    data.clearState()
    data.observe(ResumedOwner(), onSuccess = { value = it; done = true }, onError = { error = it; done = true })
    action()
    awaitMain(30_000) { done }
    return value to error
}

/** Logs in with an e-mail code against the stand-in, as the login screens do, and keeps the login. */
fun signIn(server: StubServer, email: String): UserLogin {
    val vm = UserViewmodel(SavedStateHandle())
    fun <T> call(data: StateLiveData<T>, action: () -> Unit): T? =
        result(data, action).also { (_, error) -> check(error == null) { "refused: ${error!!.code} ${error.msg}" } }.first
    call(vm.authCodeLiveData) { vm.sendSmsCode("email", email) }
    // The code is the one StubServer last recorded for this address, so the code request above
    // must have succeeded first.
    val login = call(vm.loginLiveData) { vm.login("email", email, server.lastCode(email)!!, null) } as UserLogin
    AppPreferences.saveUserLogin(login)
    return login
}
