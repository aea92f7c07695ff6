/*
 * Rebuilds each outgoing request's headers: adds a Bearer Authorization header when the user is
 * logged in, appends any fixed override headers, then proceeds down the chain with the rebuilt
 * request.
 */
package com.brivetia.network

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import com.brivetia.utils.AppPreferences

class AuthInterceptor(private val requestOverride: Headers?) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val requestBuilder = originRequest.headers.newBuilder()

        // 添加token
        if (AppPreferences.isLoggedIn()) {
            val userLogin = AppPreferences.loadUserLogin()
            requestBuilder.add("Authorization", "Bearer ${userLogin?.token}")
        }

        // addAll appends rather than replaces, so an override sharing a name with an existing
        // header adds a second value.
        requestOverride?.let { requestBuilder.addAll(it) }

        val request = requestBuilder.build()
        return chain.proceed(
            originRequest.newBuilder()
                .headers(request)
                .build()
        )
    }
}
