/*
 * Lazily builds one ViduApi from RetrofitClient.getFileApi() on first use and sends the home
 * template and activity calls through request.
 */
package com.brivetia.network.repository

import com.brivetia.network.RetrofitClient
import com.brivetia.network.ViduApi
import com.brivetia.network.request

object HomeRepository {
    /**
     * JvmName renames this property's JVM getter so that it differs from getApiService().
     */
    @get:JvmName("apiServiceLazy")
    private val apiService: ViduApi by lazy { createApiService() }

    private fun createApiService(): ViduApi {
        return RetrofitClient.getFileApi()
    }

    fun getApiService(): ViduApi {
        return apiService
    }

    suspend fun homeTemplates() = request { getApiService().getHomeTemplates() }

    suspend fun homeActivities() = request { getApiService().getHomeActivities() }
}
