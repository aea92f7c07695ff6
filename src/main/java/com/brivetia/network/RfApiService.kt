/*
 * Declares the explore and community calls: posting media-asset and short-film inspirations,
 * voting and unvoting on an object, paging both feeds, reading creation and inspiration details,
 * and sending feedback. All are suspend methods that RetrofitClient's call adapter wraps in
 * ApiResponse. Null query arguments are left out of the URL by Retrofit.
 */
package com.brivetia.network

import com.brivetia.model.CreationDetailResponse
import com.brivetia.model.FeedbackRequest
import com.brivetia.model.MediaAssetsCreationVO
import com.brivetia.model.ShortFilmsCreationVO
import com.brivetia.model.VoteRequest
import com.brivetia.model.explore.InspirationDetailResponse
import com.brivetia.model.explore.MediaAssetFeedResponse
import com.brivetia.model.explore.ShortFilmFeedResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The explore feed, inspiration submissions, votes and feedback (ExploreRepository). */
interface RfApiService {

    @POST("/vidu/vpp/v1/inspirations/media-assets")
    suspend fun mediaAssets(@Body body: MediaAssetsCreationVO): ApiResponse<Unit>

    @POST("/vidu/vpp/v1/inspirations/short-films")
    suspend fun shortFilmsCreation(@Body body: ShortFilmsCreationVO): ApiResponse<Unit>

    /**
     * Retrofit encodes path values, so an id containing "/" stays one segment. The vote itself
     * goes in the JSON body.
     */
    @POST("/vidu/vpp/v1/votes/{obj_type}/{obj_id}")
    suspend fun vote(
        @Path("obj_type") objType: String,
        @Path("obj_id") objId: String,
        @Body body: VoteRequest
    ): ApiResponse<Unit>

    /**
     * This DELETE has no body, so the vote value to remove travels as the vote query.
     */
    @DELETE("/vidu/vpp/v1/votes/{obj_type}/{obj_id}")
    suspend fun unvote(
        @Path("obj_type") objType: String,
        @Path("obj_id") objId: String,
        @Query("vote") vote: String
    ): ApiResponse<Unit>

    /**
     * Sends both page and page_token. A null token or keyword is left out, so a request may carry
     * only the page number and size.
     */
    @GET("/vidu/vpp/v1/inspirations/media-assets")
    suspend fun getMediaAssetFeed(
        @Query("pager.page") page: Int,
        @Query("pager.page_token") pageToken: String?,
        @Query("pager.pagesz") pageSize: Int,
        @Query("keyword") keyword: String?
    ): ApiResponse<MediaAssetFeedResponse>

    /**
     * type defaults to null, which leaves that query out entirely.
     */
    @GET("/vidu/vpp/v1/inspirations/short-films")
    suspend fun getShortFilmFeed(
        @Query("pager.page") page: Int,
        @Query("pager.page_token") pageToken: String?,
        @Query("pager.pagesz") pageSize: Int,
        @Query("keyword") keyword: String?,
        @Query("pager.order_by") orderBy: String?,
        @Query("type") type: String? = null
    ): ApiResponse<ShortFilmFeedResponse>

    @GET("/vidu/vpp/v1/creations/{id}")
    suspend fun getCreationDetail(@Path("id") id: String, @Query("type") type: String?): ApiResponse<CreationDetailResponse>

    @GET("/vidu/vpp/v1/inspirations/{id}")
    suspend fun getInspirationDetail(@Path("id") id: String, @Query("type") type: String?): ApiResponse<InspirationDetailResponse>

    /**
     * The token and request id travel as headers beside the JSON feedback body, both as required
     * strings.
     */
    @POST("/vidu/vpp/v1/feedbacks")
    suspend fun createFeedback(
        @Header("X-Recaptcha-Token") recaptchaToken: String,
        @Header("X-Request-Id") requestId: String,
        @Body body: FeedbackRequest
    ): ApiResponse<Unit>
}
