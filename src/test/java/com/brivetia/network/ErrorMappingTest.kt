/*
 * Maps failures to ResponseException with ExceptionMapper and to texts with ErrorMessages, both
 * compared with the app's string resources. Transport exceptions, an HTTP error with a JSON body
 * and an HTTP error with a non-JSON body each take a different path through the mapper.
 */
package com.brivetia.network

import com.brivetia.R
import com.brivetia.utils.PackageUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** How a failed request reaches the screens: ExceptionMapper's codes and ErrorMessages' texts. */
@RunWith(RobolectricTestRunner::class)
class ErrorMappingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Set before any mapping so its texts come from this test's Application.
        PackageUtils.application = app
    }

    /**
     * Builds a Retrofit error Response with the given status and a body declared as
     * application/json, even when the body isn't JSON.
     */
    private fun httpError(status: Int, body: String) = HttpException(
        Response.error<Any>(status, body.toResponseBody("application/json".toMediaType()))
    )

    @Test
    fun transportFailuresAreClientErrorsWithTheNetworkMessage() {
        // An unknown host maps to NO_NET_ERROR, is flagged as a network error and carries the
        // network_error text.
        val offline = ExceptionMapper.toResponseException(UnknownHostException("no host"))
        assertEquals(CodeEnum.NO_NET_ERROR.value, offline.code)
        assertTrue(offline.isNetworkErrorFlag)
        assertEquals(app.getString(R.string.network_error), offline.msg)

        val slow = ExceptionMapper.toResponseException(SocketTimeoutException())
        // A timeout gets its own code, TIME_OUT_ERROR.
        assertEquals(CodeEnum.TIME_OUT_ERROR.value, slow.code)
    }

    @Test
    fun serverErrorBodyIsPassedOnAndItsReasonLocalized() {
        // The body's code 40003 and reason replace the HTTP 400, and this case is not flagged as a
        // network error.
        val e = ExceptionMapper.toResponseException(
            httpError(400, """{"code":40003,"msg":"bad code","reason":"AuthCodeInvalid"}""")
        )
        assertEquals(40003, e.code)
        assertEquals("AuthCodeInvalid", e.reason)
        assertFalse(e.isNetworkErrorFlag)
        assertEquals(app.getString(R.string.login_code_expire), ErrorMessages.messageForLoginError(e.reason))
        // A reason missing from the login table falls back to loading_error.
        assertEquals(app.getString(R.string.loading_error), ErrorMessages.messageForLoginError("Unlisted"))
        assertEquals(app.getString(R.string.setting_username_limit), ErrorMessages.messageForUploadError("UpdateOverLimit"))
    }

    @Test
    fun unreadableErrorBodyFallsBackToTheHttpStatus() {
        // A body that can't be read as JSON leaves the HTTP status 502 as the code and is treated
        // as a network error with the network_error text.
        val e = ExceptionMapper.toResponseException(httpError(502, "<html>bad gateway</html>"))
        assertEquals(502, e.code)
        assertTrue(e.isNetworkErrorFlag)
        assertEquals(app.getString(R.string.network_error), e.msg)
    }
}
