/*
 * Wraps one decoded answer together with its status, message and headers. The call adapter fills
 * every field from the HTTP response, while success() builds one by hand with empty headers.
 */
package com.brivetia.network

import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

/**
 * The envelope of an API answer: the HTTP status code and message, the decoded body and the
 * response headers. RetrofitClient's call adapter builds it for every service method that returns
 * ApiResponse; a non-2xx answer is thrown as retrofit2.HttpException instead.
 */
class ApiResponse<out T>(
    val code: Int,
    val message: String?,
    val data: T?,
    val headers: Headers = headersOf()
) {
    val msg: String? get() = message

    /**
     * True only for exactly 200, so another 2xx code such as 201 gives false.
     */
    val isSuccess: Boolean get() = code == 200

    companion object {
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(200, "OK", data)
    }
}
