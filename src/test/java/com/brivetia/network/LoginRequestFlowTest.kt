/*
 * Drives the login request path end to end under Robolectric against a stub server. setUp installs
 * the fake Android key store before initSecureStorage runs, so storage setup finds it. The single
 * test sends a code and checks two refusals. It then logs in and saves the returned login, and
 * that saved token is what the user info request below goes out with.
 */
package com.brivetia.network

import androidx.lifecycle.SavedStateHandle
import com.brivetia.R
import com.brivetia.model.UserInfo
import com.brivetia.model.UserLogin
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.testing.FakeAndroidKeyStore
import com.brivetia.testing.ResumedOwner
import com.brivetia.testing.awaitMain
import com.brivetia.testing.result
import com.brivetia.testing.startStubServer
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.mvvm.livedata.StateLiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * A request through the app's own client and view models against the server stand-in: the code is
 * sent, a wrong code and a code replaced by a resend are refused with their localized reasons, the
 * right one logs in, and the stored token is what authorizes the next request.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRequestFlowTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startStubServer()
        FakeAndroidKeyStore.install()
        AppPreferences.initSecureStorage(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun emailCodeLogsInAndTheTokenAuthorizesLaterRequests() {
        val vm = UserViewmodel(SavedStateHandle())
        val receiver = "maker@example.com"

        // result runs the block and returns the pair that the live data ends on, a value and an
        // error; a null error means the code went out.
        val (_, sendError) = result(vm.authCodeLiveData) { vm.sendSmsCode("email", receiver) }
        assertEquals(null, sendError)
        // The server's record of the first code is kept here because the second send below
        // replaces it, and the expiry refusal is tested with it.
        val replaced = server.lastCode(receiver)!!

        // A code that was never issued is refused with login_code_error, not with the expiry
        // message.
        val (_, wrong) = result(vm.loginLiveData) { vm.login("email", receiver, "000000", null) }
        assertEquals(app.getString(R.string.login_code_error), wrong!!.msg)

        // A second view model sends to the same receiver again, so the server issues a new code,
        // while vm keeps its own live data for the logins below.
        val resend = UserViewmodel(SavedStateHandle())
        result(resend.authCodeLiveData) { resend.sendSmsCode("email", receiver) }
        val code = server.lastCode(receiver)!!
        // The first code, now replaced, is told apart from a wrong one: it yields
        // login_code_expire.
        val (_, old) = result(vm.loginLiveData) { vm.login("email", receiver, replaced, null) }
        assertEquals(app.getString(R.string.login_code_expire), old!!.msg)

        val (login, _) = result(vm.loginLiveData) { vm.login("email", receiver, code, null) }
        // Saving the login stores its token, which the next request relies on; without it the user
        // info call below has no login to go out with.
        AppPreferences.saveUserLogin(login as UserLogin)

        // The user info answered for the saved token is the account the code was sent to.
        val (user, _) = result(vm.userinfoLiveData) { vm.getUserinfo() }
        assertEquals(receiver, (user as UserInfo).email)
    }
}
