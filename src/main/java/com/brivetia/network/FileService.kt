/*
 * Declares three template calls that RetrofitClient's call adapter turns into ApiResponse results:
 * read a template's configuration, price it for a duration, and post a task request built from it.
 */
package com.brivetia.network

import com.brivetia.model.CreditStatus
import com.brivetia.model.Task
import com.brivetia.model.TaskConfigRequest
import com.brivetia.model.TemplateConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** A template's configuration and credit cost, and tasks made from it (TemplateToolRepository). */
interface FileService {

    /**
     * The duration goes as a query, so template abc with duration 5 requests
     * templates/abc/credits?duration=5.
     */
    @GET("/vidu/vpp/v1/templates/{id}/credits")
    suspend fun getCredits(@Path("id") templateId: String, @Query("duration") duration: Int): ApiResponse<CreditStatus>

    @GET("/vidu/vpp/v1/templates/{id}/config")
    suspend fun getTemplateConfig(@Path("id") templateId: String): ApiResponse<TemplateConfig>

    @POST("/vidu/vpp/v1/tasks/template")
    suspend fun createTask(@Body body: TaskConfigRequest): ApiResponse<Task>
}
