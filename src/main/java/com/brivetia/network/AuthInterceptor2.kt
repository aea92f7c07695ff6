/*
 * Passes each request through unchanged. On a 401 response while the user is still logged in, it
 * clears the stored login and signals observers through a process-wide LiveData.
 */
package com.brivetia.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivetia.utils.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor2 : Interceptor {

    companion object {
        // 事件流（对外只读）
        private val mutableUnauthorized = MutableLiveData<Boolean>()
        val unauthorizedEvents: LiveData<Boolean> = mutableUnauthorized

        private var lastNotifyTime = 0L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 401) {
            if (AppPreferences.isLoggedIn()) {
                AppPreferences.clearUserLogin()

                val now = System.currentTimeMillis()
                // Throttle: a second 401 within 3000 ms of the last notification still clears
                // login but posts nothing. For example, 401s at t=0 and t=1500 yield one event.
                if (now - lastNotifyTime > 3000) {
                    lastNotifyTime = now
                    mutableUnauthorized.postValue(true)
                }
            }
        }
        return response
    }
}
