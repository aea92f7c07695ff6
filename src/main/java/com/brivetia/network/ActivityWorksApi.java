/*
 * Retrofit endpoints for activity works, each taking a Continuation last and returning Object,
 * which is the form Retrofit treats as a suspending call. Every result arrives inside ApiResponse,
 * so callers unwrap it the same way for each method.
 */
package com.brivetia.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.brivetia.model.ActivityDetail;
import com.brivetia.model.WorkDetailResponse;
import com.brivetia.model.WorksResponse;

import java.util.Map;


import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivityWorksApi {

    /**
     * The integer paging values are always sent. A null activityId, awarded, orderBy or pageToken
     * is dropped from the query by Retrofit, so passing null awarded lists works without that
     * filter.
     */
    @GET("/vidu/vpp/v1/vidu/activities/works")
    Object getActivityWorks(
            @Query("activity_id") String activityId,
            @Query("awarded") Boolean awarded,
            @Query("pager.order_by") String orderBy,
            @Query("pager.page") int page,
            @Query("pager.page_token") String pageToken,
            @Query("pager.pagesz") int pageSize,
            Continuation<? super ApiResponse<WorksResponse>> continuation
    );

    /**
     * Sends a DELETE with work_id in the path and activity_id as a query value; the reply carries
     * no payload beyond the ApiResponse wrapper.
     */
    @DELETE("/vidu/vpp/v1/vidu/activities/works/{work_id}")
    Object getActivityWork(@Path("work_id") String work_id,@Query("activity_id") String activity_id,
                           Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * The map is serialized as the request body by the converter Retrofit is configured with.
     */
    @POST("/vidu/vpp/v1/vidu/activities/works/{work_id}")
    Object updateActivityWork(@Path("work_id") String work_id, @Body Map<String, String> fields,
                              Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * When the language is null, Retrofit omits the Accept-Language header instead of sending an
     * empty one.
     */
    @GET("/vidu/v1/vidu/activities/works/{id}")
    Object getWorkDetail(@Path("id") String workId, @Header("Accept-Language") String language,
            Continuation<? super ApiResponse<WorkDetailResponse>> continuation);

    @GET(" /vidu/vpp/v1/vidu/activities/{id}")
    Object getActivityDetail(@Path("id") String workId,
                     Continuation<? super ApiResponse<ActivityDetail>> continuation);
}
