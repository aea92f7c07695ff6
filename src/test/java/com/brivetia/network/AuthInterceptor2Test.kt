/*
 * Runs a session expiry check through AuthInterceptor2 on an OkHttp client whose last interceptor
 * answers with a fixed status, so no network is used. setUp stores a login with token "token-1";
 * the test then watches unauthorizedEvents and the stored login while answering 200 and then two
 * 401s.
 */
package com.brivetia.network

import com.brivetia.model.PlanType
import com.brivetia.model.UserInfo
import com.brivetia.model.UserLogin
import com.brivetia.testing.FakeAndroidKeyStore
import com.brivetia.testing.freshProcess
import com.brivetia.testing.resetSessionEvents
import com.brivetia.utils.AppPreferences
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Session expiry: a 401 clears the stored login and raises one unauthorized event. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptor2Test {
    @Before
    fun setUp() {
        // The keystore fake has to be installed before secure storage is set up, and the login is
        // saved only after both.
        FakeAndroidKeyStore.install()
        AppPreferences.initSecureStorage(RuntimeEnvironment.getApplication())
        freshProcess()
        val user = UserInfo("", "", "a@b.c", "", "u1", null, "nick", "", "user", "active", PlanType.FREE, emptyList())
        AppPreferences.saveUserLogin(UserLogin("token-1", user))
    }

    /**
     * AuthInterceptor2 comes before the answering interceptor, so it sees every response; the
     * answering one builds it from the request and never calls proceed.
     */
    private fun clientAnswering(status: Int) = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor2())
        .addInterceptor(Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(status).message("status $status").body("".toResponseBody()).build()
        })
        .build()

    /**
     * The host is never contacted; close releases the empty body.
     */
    private fun call(status: Int) =
        clientAnswering(status).newCall(Request.Builder().url("http://127.0.0.1/x").build()).execute().close()

    @Test
    fun unauthorizedAnswerLogsOutOnce() {
        val events = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner; only true values are collected.
        AuthInterceptor2.unauthorizedEvents.observeForever { if (it) events += it }

        call(200)
        // LiveData delivers on the main looper, so it is idled before checking.
        ShadowLooper.idleMainLooper()
        assertTrue(AppPreferences.isLoggedIn())

        call(401)
        call(401)
        ShadowLooper.idleMainLooper()
        assertFalse(AppPreferences.isLoggedIn())
        // Two 401s in a row raise one true event and leave no login stored.
        assertEquals(listOf(true), events)
        resetSessionEvents()
    }
}
