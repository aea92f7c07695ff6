/*
 * Declares the task and inspiration reads. The suspend methods come back as ApiResponse through
 * RetrofitClient's call adapter. streamTaskState returns a plain Call<ResponseBody>, which that
 * adapter declines, so Retrofit's default handling applies to it.
 */
package com.brivetia.network

import com.brivetia.model.InspirationResponse
import com.brivetia.model.Task
import com.brivetia.model.TaskHistory
import com.brivetia.model.TaskStateResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/** The user's tasks and their states, and the user's inspirations (TaskRepository). */
interface OrderService {

    @GET("/vidu/vpp/v1/tasks/{id}")
    suspend fun getTaskDetail(@Path("id") id: String): ApiResponse<Task>

    /**
     * Retrofit leaves out null queries and repeats a list query once per item. Filters a and b
     * send states=a&states=b, and a null filters sends no states at all.
     */
    @GET("/vidu/vpp/v1/tasks/history/me")
    suspend fun getTaskHistory(
        @Query("pager.page") page: Int,
        @Query("types") type: String?,
        @Query("pager.pagesz") pageSize: Int,
        @Query("scene") scene: String?,
        @Query("states") filters: List<String>?
    ): ApiResponse<TaskHistory>

    /**
     * kinds cannot be null, yet an empty list adds no kinds parameter.
     */
    @GET("/vidu/vpp/v1/inspirations/me")
    suspend fun getMyInspirations(
        @Query("type") type: String?,
        @Query("pager.page") page: Int,
        @Query("scene") scene: String?,
        @Query("pager.pagesz") pageSize: Int,
        @Query("kinds") kinds: List<String>
    ): ApiResponse<InspirationResponse>

    @GET("/vidu/vpp/v1/tasks/{id}/state")
    suspend fun getTaskState(@Path("id") id: String): ApiResponse<TaskStateResponse>

    /** The task's states as server-sent events; only the request is used (see TaskRepository). */
    @Streaming
    @GET("/vidu/vpp/v1/tasks/{id}/state/stream")
    fun streamTaskState(@Path("id") id: String): Call<ResponseBody>
}
