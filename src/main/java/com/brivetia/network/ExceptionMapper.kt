/*
 * Converts any Throwable raised during a network call into a ResponseException. Transport failures
 * (unknown host, timeout, refused connection, TLS handshake, protocol error) each get their own
 * CodeEnum code, a localized generic network-error message and isMock set to true. HTTP errors are
 * parsed from the server's JSON error body, so the server's own code, msg and reason pass through
 * with isMock false. Anything unrecognized falls back to CodeEnum.UNKNOWN.
 */
package com.brivetia.network

import app.ids.StringRes
import com.brivetia.utils.JsonConfig
import com.brivetia.utils.PackageUtils
import kotlinx.serialization.decodeFromString
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

object ExceptionMapper {
    fun toResponseException(throwable: Throwable): ResponseException {
        // Fetched once up front, because every branch except a successfully parsed HTTP error body
        // uses this same message.
        val networkError = PackageUtils.application.getString(StringRes.network_error)

        return when (throwable) {
            is UnknownHostException -> ResponseException(
                code = CodeEnum.NO_NET_ERROR.value,
                message = networkError,
                isMock = true,
                cause = throwable
            )

            is SocketTimeoutException -> ResponseException(
                code = CodeEnum.TIME_OUT_ERROR.value,
                message = networkError,
                isMock = true,
                cause = throwable
            )

            is ConnectException -> ResponseException(
                code = CodeEnum.CONNECT_ERROR.value,
                message = networkError,
                isMock = true,
                cause = throwable
            )

            is SSLHandshakeException -> ResponseException(
                code = CodeEnum.SSL_ERROR.value,
                message = networkError,
                isMock = true,
                cause = throwable
            )

            is ProtocolException -> ResponseException(
                code = CodeEnum.SYSTEM_ERROR.value,
                message = networkError,
                isMock = true,
                cause = throwable
            )

            is HttpException -> {
                try {
                    // OkHttp's string() consumes the error body, so it can be read only once.
                    val body = throwable.response()?.errorBody()?.string()

                    val metadata = if (body != null)
                        JsonConfig.json.decodeFromString<ErrorResponse>(body)
                    else null
                    // A null body gives code -1 with a null message and reason, while isMock stays
                    // false.
                    ResponseException(
                        code = metadata?.let { it.code } ?: -1,
                        message = metadata?.msg,
                        reason = metadata?.reason,
                        isMock = false,
                        cause = throwable
                    )
                } catch (e: Exception) {
                    // Reached when the body is not valid ErrorResponse JSON or reading it fails;
                    // keeps the real HTTP status, for example 500, as the code.
                    ResponseException(
                        code = throwable.code(),
                        message = networkError,
                        isMock = true,
                        cause = throwable
                    )
                }
            }

            else -> ResponseException(
                code = CodeEnum.UNKNOWN.value,
                message = networkError,
                isMock = true,
                cause = throwable
            )
        }
    }
}
