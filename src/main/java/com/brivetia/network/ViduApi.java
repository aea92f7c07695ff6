/*
 * Retrofit endpoints for login and profile, credits, orders, tasks, uploads, templates, favors,
 * creations and activities, each taking a Continuation last and returning Object, the form
 * Retrofit treats as a suspending call. Some methods return the body type directly while others
 * wrap it in ApiResponse, so callers must unwrap per method. Several paths are shared by two
 * methods that differ only in body, query set or wrapper. The nested ViduApiDefaults fills in
 * default argument values from a bitmask and then forwards to the matching interface method.
 */
package com.brivetia.network;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import com.brivetia.model.AckOrderRequest;
import com.brivetia.model.AckOrderStateWrapper;
import com.brivetia.model.ActivitiesWorksVO;
import com.brivetia.model.AllProducts;
import com.brivetia.model.Credit;
import com.brivetia.model.EveryDayCredit;
import com.brivetia.model.FavorRequest;
import com.brivetia.model.FinishUploadRequest;
import com.brivetia.model.FinishUploadResponse;
import com.brivetia.model.HomeActivities;
import com.brivetia.model.HomeTemplates;
import com.brivetia.model.ModelBeanWrapper;
import com.brivetia.model.MyCreationsResponse;
import com.brivetia.model.Order;
import com.brivetia.model.OrderRequest;
import com.brivetia.model.SignUpCredits;
import com.brivetia.model.SubscriptionWrapper;
import com.brivetia.model.Task;
import com.brivetia.model.TaskCancelRequest;
import com.brivetia.model.TaskCredits;
import com.brivetia.model.TaskHDRequest;
import com.brivetia.model.TaskHistory;
import com.brivetia.model.TaskImageInfo;
import com.brivetia.model.TaskType;
import com.brivetia.model.TemplateCategories;
import com.brivetia.model.TemplateList;
import com.brivetia.model.TrialsList;
import com.brivetia.model.UpdateProfileVO;
import com.brivetia.model.UploadRequestResponse;
import com.brivetia.model.UserCredits;
import com.brivetia.model.UserCreditsRecords;
import com.brivetia.model.UserInfo;
import com.brivetia.model.UserLogin;
import com.brivetia.model.ValidateInviteCode;

import java.util.List;
import java.util.Map;


import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.http.PATCH;
import retrofit2.http.PUT;

public interface ViduApi {

    /**
     * Unlike most methods here, the showcase result comes back as HomeTemplates itself, not inside
     * ApiResponse.
     */
    @GET("/vidu/vpp/v1/showcase")
    Object getHomeTemplates(Continuation<? super HomeTemplates> continuation);

    @GET("/vidu/vpp/v1/models")// model list
    Object getModels(Continuation<? super ApiResponse<ModelBeanWrapper>> cont);


    /**
     * The credential map becomes the request body through the configured converter, and the reply
     * is a bare UserLogin.
     */
    @POST("/iam/vpp/v1/users/login")
    Object login(@Body Map<String, String> fields, Continuation<? super UserLogin> continuation);

    @POST("/iam/vpp/v1/users/logout")
    Object logout(Continuation<? super Unit> continuation);

    /**
     * The same users/me path is read here and deleted by deleteAccount below.
     */
    @GET("/iam/vpp/v1/users/me")
    Object getUserInfo(Continuation<? super UserInfo> continuation);

    /**
     * Two credit reads exist: this vpp path returns a bare UserCredits, while getCredit uses the
     * v1 path and wraps a Credit in ApiResponse.
     */
    @GET("/credit/vpp/v1/credits/me")
    Object getUserCredits(Continuation<? super UserCredits> continuation);

    @GET("/credit/v1/credits/me")
    Object getCredit(Continuation<? super ApiResponse<Credit>> continuation);

    @GET("/credit/vpp/v1/trials/me/all")
    Object getTrials(Continuation<? super ApiResponse<TrialsList>> continuation);

    /**
     * Takes the same map body and returns the same bare UserLogin as login, only on the
     * third-party path.
     */
    @POST("/iam/vpp/v1/users/login/third-party")
    Object loginThirdParty(
            @Body Map<String, String> fields,
            Continuation<? super UserLogin> continuation
    );

    @POST("/vidu/vpp/v1/tasks")
    Object createTask(
            @Body TaskHDRequest request,
            Continuation<? super ApiResponse<Task>> continuation
    );

    /**
     * Each setting goes out as a dotted query key. The two ints are always sent, while a null
     * String is left out by Retrofit, so passing null style omits settings.style.
     */
    @GET("/vidu/vpp/v1/tasks/credits")
    Object getTaskCredits(
            @Query("type") String type,
            @Query("settings.sample_count") int sampleCount,
            @Query("settings.schedule_mode") String scheduleMode,
            @Query("settings.style") String style,
            @Query("settings.duration") int duration,
            @Query("settings.aspect_ratio") String aspectRatio,
            @Query("settings.model_version") String modelVersion,
            @Query("settings.resolution") String resolution,
            @Query("settings.movement_amplitude") String movementAmplitude,
            Continuation<? super ApiResponse<TaskCredits>> continuation
    );

    /**
     * Shares its path with getTaskCredits but sends only type, duration and settings.model;
     * estimateTaskCredits below supplies its defaults.
     */
    @GET("/vidu/vpp/v1/tasks/credits")
    Object taskHDCredits(
            @Query("type") String type,
            @Query("settings.duration") int duration,
            @Query("settings.model") String model,
            Continuation<? super ApiResponse<TaskCredits>> continuation
    );

    /**
     * A List query is sent as one pair per element, so ["a","b"] becomes channels=a&channels=b.
     */
    @GET("/credit/v1/orders/products/filter")
    Object getProducts(
            @Query("channels") List<String> channels,
            Continuation<? super ApiResponse<AllProducts>> continuation
    );

    @GET("/iam/v1/users/validate-invite-code/{invite_code}")
    Object validateInviteCode(
            @Path("invite_code") String inviteCode,
            Continuation<? super ValidateInviteCode> continuation
    );


    /**
     * Creating an order and acknowledging it are separate POSTs under /credit/v1/orders, and each
     * returns its result inside ApiResponse.
     */
    @POST("/credit/v1/orders")
    Object createOrder(
            @Body OrderRequest request,
            Continuation<? super ApiResponse<Order>> continuation
    );
    @POST("/credit/v1/orders/ack")
    Object ackOrder(
            @Body AckOrderRequest request,
            Continuation<? super ApiResponse<AckOrderStateWrapper>> continuation
    );

    /**
     * The page token and language may be null and are then omitted; getCreditRecords below
     * supplies the defaults.
     */
    @GET("/credit/vpp/v1/credits/records")
    Object userCreditsRecords(
            @Query("pager.page") int page,
            @Query("pager.pagesz") int pageSize,
            @Query("pager.page_token") String pageToken,
            @Header("Accept-Language") String language,
            Continuation<? super UserCreditsRecords> continuation
            );

    /**
     * 我的创作列表
     */
    @GET("/vidu/vpp/v1/my-creations")
    Object getMyCreations(
            @Query("is_favor") Boolean is_favor,
            @Query("pager.pagesz") int pagesz,
            @Query("pager.page") int page,
            @Query("type") List<String> type,
            Continuation<? super ApiResponse<MyCreationsResponse>> continuation
    );


    /**
     * Shares the my-creations path with getMyCreations but filters by activity_id instead of type,
     * and returns MyCreationsResponse without the ApiResponse wrapper.
     */
    @GET("/vidu/vpp/v1/my-creations")
    Object getMyCreations2(
            @Query("is_favor") Boolean is_favor,
            @Query("activity_id") String activity_id,
            @Query("pager.pagesz") int pagesz,
            @Query("pager.page") int page,
            Continuation<? super MyCreationsResponse> continuation
    );

    /**
     * 生片记录
     */
    @GET("/vidu/vpp/v1/tasks/history/me")
    Object getTaskHistory(
            @Query("pager.page") int page,
            @Query("pager.page_token") String page_token,
            @Query("pager.pagesz") int pagesz,
            @Query("scene") String scene,
            @Query("states") List<String> states,
            @Query("types") List<String> types,
            Continuation<? super ApiResponse<TaskHistory>> continuation
    );

    /**
     * Returns one task by id in the same wrapped Task shape that createTask returns.
     */
    @GET("/vidu/vpp/v1/tasks/{id}")
    Object getTask(
            @Path("id") String id,
            Continuation<? super ApiResponse<Task>> continuation
    );

    /**
     * Posts to the same uploads path as createUpload, but with a typed TaskImageInfo body and an
     * unwrapped UploadRequestResponse.
     */
    @POST("/tools/v1/files/uploads")
    Object uploadTaskImage(
            @Body TaskImageInfo request,                    // JSON Body 内容
            Continuation<? super UploadRequestResponse> continuation
    );

    /**
     * 为文件创建上传任务。*/
    @POST("/tools/v1/files/uploads")
    Object createUpload(
            @Body Map<String, String> params, // JSON Body 内容
            Continuation<? super ApiResponse<UploadRequestResponse>> continuation
    );
    /**
     * 完成指定 ID 的上传任务。*/
    @PUT("/tools/v1/files/uploads/{id}/finish")
    Object finishUpload(
            @Path("id") String taskId,
            @Body FinishUploadRequest request,
            Continuation<? super ApiResponse<FinishUploadResponse>> continuation
    );

    @GET("/iam/v1/users/every-day-credit")
    Object getEveryDayCredit(
            Continuation<? super ApiResponse<EveryDayCredit>> continuation
            );

    /**
     * Partial profile update by PATCH; the body is the UpdateProfileVO and nothing is read back
     * beyond completion.
     */
    @PATCH("/iam/vpp/v1/users/profile")
    Object updateProfile(@Body UpdateProfileVO body, Continuation<? super Unit> continuation);

    /**
     *发送验证码
     */
    @POST("/iam/vpp/v1/users/send-auth-code")
    Object sendAuthCode(@Body Map<String, String> body, Continuation<? super ApiResponse<Unit>> continuation);




    /**
     * 取消指定的任务。
     *
     * @param id         任务 ID (路径参数)
     */
    @POST("/vidu/v1/tasks/{id}/cancel")
    Object cancelTask(
            @Path("id") String id,
            @Body TaskCancelRequest body,
            Continuation<? super ApiResponse<Unit>> continuation
    );



    @GET("/credit/v1/subscriptions/me")
    Object getSubscriptions(Continuation<? super ApiResponse<SubscriptionWrapper>> continuation);

    /**
     * Defaults for page, page token and page size come from getTemplatesList in ViduApiDefaults.
     */
    @GET("/vidu/vpp/v1/templates")
    Object getTemplatesList(
        @Query("category") String category,
        @Query("pager.page") int page,
        @Query("pager.page_token") String pageToken,
        @Query("pager.pagesz") int pagesz,
        Continuation<? super TemplateList> continuation
    );

    /**
     * recommend_scope defaults to "list" through the helper of the same name below.
     */
    @GET("/vidu/vpp/v1/templates/categories")
    Object getTemplateCategories(
        @Query("recommend_scope") String recommend_scope,
        Continuation<? super TemplateCategories> continuation
    );

    @GET("/credit/vpp/v1/credits/sign_up/me")
    Object getSignUpCredits(Continuation<? super SignUpCredits> continuation);

    @GET("/vidu/vpp/v1/vidu/activities")
    Object getHomeActivities(Continuation<? super HomeActivities> continuation);

    /**
     * 保错我的作品
     */
    @POST("/vidu/vpp/v1/vidu/activities/works")
    Object submitActivityWork(@Body ActivitiesWorksVO body, Continuation<? super Unit> continuation);


    /**
     * The creation id fills the path, and a null language drops the Accept-Language header.
     */
    @DELETE("/vidu/vpp/v1/creations/{id}")
    Object deleteCreation(
            @Path("id") String id,
            @Header("Accept-Language") String language,
            Continuation<? super ApiResponse<Unit>> continuation
    );

    /**
     * Same path as deleteFavor: PUT with a FavorRequest sets the favor for that object type and
     * id, while DELETE removes it.
     */
    @PUT("/tools/v1/favors/{obj_type}/{obj_id}")
    Object updateFavor(
            @Path("obj_type") String obj_type,
            @Path("obj_id") String obj_id,
            @Body FavorRequest body,
            Continuation<? super ApiResponse<Unit>> continuation
    );

    @DELETE("/tools/v1/favors/{obj_type}/{obj_id}")
    Object deleteFavor(
            @Path("obj_type") String obj_type,
            @Path("obj_id") String obj_id,
            Continuation<? super ApiResponse<Unit>> continuation
    );

    /**
     * DELETE on the users/me path that getUserInfo reads; the reply is a bare Unit.
     */
    @DELETE("/iam/vpp/v1/users/me")
    Object deleteAccount(
            Continuation<? super Unit> continuation
    );


    /**
     * Nested in an interface, this class is implicitly public and static. Each method takes the
     * target as $this and a bitmask i where bit n set, counting parameters from 0 after $this,
     * means that parameter takes its default. The last argument, obj, must be null.
     */
    abstract class ViduApiDefaults {
        public static Object getMyCreations(
            ViduApi $this,
            Boolean is_favor,
            int pagesz,
            int page,
            List<String> type,
            Continuation<? super ApiResponse<MyCreationsResponse>> continuation,
            int i, Object obj) {
            // A non-null obj is rejected with UnsupportedOperationException before any default is
            // applied or any request is made.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyCreations");
            } else {
                // Bits follow parameter order: is_favor is 1 (never defaulted), pagesz is 2, page
                // is 4 and type is 8. For example, i = 6 gives pagesz 20 and page 0 but keeps the
                // caller's type.
                if ((i & 2) != 0) {
                    pagesz = 20;
                }
                if ((i & 4) != 0) {
                    page = 0;
                }
                if ((i & 8) != 0) {
                    // The default type list holds the single value "video", sent as type=video.
                    type = kotlin.collections.CollectionsKt.listOf(new String[]{"video"});
                }
                return $this.getMyCreations(is_favor, pagesz, page, type, continuation);
            }
        }

        /**
         * Forwards to taskHDCredits, where scenario is sent as settings.model. Duration is bit 2
         * and has no default, so it always comes from the caller.
         */
        public static Object estimateTaskCredits(
            ViduApi $this,
            String type,
            int duration,
            String scenario,
            Continuation<? super ApiResponse<TaskCredits>> continuation,
            int i,
            Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: taskHDCredits");
            } else {
                if ((i & 1) != 0) {
                    // Type defaults to whatever name TaskType.UPSCALE reports through getTypeName.
                    type = TaskType.UPSCALE.getTypeName();
                }
                if ((i & 4) != 0) {
                    // With bit 4 set, settings.model is sent as "stable".
                    scenario = "stable";
                }
                return $this.taskHDCredits(type, duration, scenario, continuation);
            }
        }

        /**
         * Wraps userCreditsRecords. With i = 15 every parameter defaults: page 0, page size 20,
         * and no page_token or Accept-Language, since Retrofit drops null values.
         */
        public static Object getCreditRecords(
            ViduApi $this,
            int page,
            int pagesz,
            String page_token,
            String language,
            Continuation<? super UserCreditsRecords> continuation,
            int i, Object obj) {

            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userCreditsRecords");
            } else {
                if ((i & 1) != 0) {
                    page = 0;
                }
                if ((i & 2) != 0) {
                    pagesz = 20;
                }
                if ((i & 4) != 0) {
                    page_token = null;
                }
                if ((i & 8) != 0) {
                    language = null;
                }
                return $this.userCreditsRecords(page, pagesz, page_token, language, continuation);
            }
        }

        /**
         * Bits 1, 2, 4, 8, 16 and 32 map to page, pageToken, pagesz, scene, states and types.
         */
        public static Object getTaskHistory(
            ViduApi $this,
            int page,
            String pageToken,
            int pagesz,
            String scene,
            List<String> states,
            List<String> types,
            Continuation<? super ApiResponse<TaskHistory>> continuation,
            int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTaskHistory");
            }
            if ((i & 1) != 0) {
                page = 0;
            }
            if ((i & 2) != 0) {
                pageToken = null;
            }
            if ((i & 4) != 0) {
                // The default page size here is 10, whereas the credit-record and template-list
                // helpers use 20.
                pagesz = 10;
            }
            if ((i & 8) != 0) {
                scene = null;
            }
            if ((i & 16) != 0) {
                states = null;
            }
            if ((i & 32) != 0) {
                // With bit 32 set, the seven task types listed go out as repeated types= pairs.
                // Setting bit 16 as well leaves states null, so it is left out of the query.
                types = kotlin.collections.CollectionsKt.listOf(new String[]{"text2video", "img2video",
                    "character2video", "upscale", "headtailimg2video", "controlnet",
                    "material2video"});
            }
            return $this.getTaskHistory(page, pageToken, pagesz, scene, states, types, continuation);
        }


        /**
         * activity_id is bit 2 and has no default. Bits 4 and 8 give page size 24 and page 0, so i
         * = 12 requests the first 24 creations for that activity.
         */
        public static Object getMyCreationsByActivity(
            ViduApi $this,
            Boolean is_favor,
            String activity_id,
            int pagesz,
            int page,
            Continuation<? super MyCreationsResponse> continuation,
            int i, Object obj) {

            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyCreations2");
            }
            if ((i & 4) != 0) {
                pagesz = 24;
            }
            if ((i & 8) != 0) {
                page = 0;
            }
            return $this.getMyCreations2(is_favor, activity_id, pagesz, page, continuation);
        }

        public static Object getTemplateCategories(
            ViduApi $this,
            String recommend_scope,
            Continuation<? super TemplateCategories> continuation,
            int i, Object obj) {

            // A non-null obj stops the call here with UnsupportedOperationException, as in the
            // other helpers.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemplateCategories");
            }
            if ((i & 1) != 0) {
                recommend_scope = "list";
            }
            return $this.getTemplateCategories(recommend_scope, continuation);
        }

        /**
         * category is bit 1 and is never defaulted. For example, i = 14 asks for page 0 with 20
         * items and no page token.
         */
        public static Object getTemplatesList(
            ViduApi $this,
            String category,
            int page,
            String page_token,
            int pagesz,
            Continuation<? super TemplateList> continuation,
            int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemplatesList");
            }
            if ((i & 2) != 0) {
                page = 0;
            }
            if ((i & 4) != 0) {
                page_token = null;
            }
            if ((i & 8) != 0) {
                pagesz = 20;
            }
            return $this.getTemplatesList(category, page, page_token, pagesz, continuation);
        }

    }
}
