/*
 * Builds one shared OkHttp client, one Retrofit on top of it and one proxy per service interface,
 * each lazily on first use. The base URL property is read only when the first service is created.
 * Every request passes the interceptors in the order they were added, with logging last. A custom
 * call adapter lets suspend service methods return ApiResponse, and server-sent events use a copy
 * of the client without logging. uploadImage sends a file directly with the shared client, outside
 * Retrofit.
 */
package com.brivetia.network

import com.brivetia.model.ImageInfo
import com.brivetia.utils.JsonConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The one HTTP client of the app and the services built on it. The server's address is the
 * setting [BASE_URL_PROPERTY] (a system property), which a run or a test points at its server.
 */
object RetrofitClient {
    const val BASE_URL_PROPERTY = "brivetia.api.baseUrl"

    /**
     * Returns the object itself, for callers that write RetrofitClient.instance.
     */
    val instance: RetrofitClient get() = this

    /**
     * Read on each access. trimEnd removes every trailing slash and Retrofit's builder appends
     * exactly one, so a value ending in "//" still yields a single slash. A missing property
     * throws as soon as the first service is created.
     */
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.trimEnd('/')
            ?: throw IllegalStateException("No server address: set the system property $BASE_URL_PROPERTY")

    /**
     * Application interceptors run in the order added, so the auth and cookie interceptors change
     * the request before LoggingInterceptor sees it. The 30-second connect and read limits apply
     * to every call, uploads included.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor(null))
            .addInterceptor(WafCookieInterceptor())
            .addInterceptor(AuthInterceptor2())
            .addInterceptor(LoggingInterceptor())
            .build()
    }

    /**
     * Reads baseUrl once, when first built, so later changes to the property do not reach services
     * already created. The adapter factory is asked before Retrofit's built-in ones about every
     * return type.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("$baseUrl/")
            .client(okHttpClient)
            .addCallAdapterFactory(ApiResponseCallAdapterFactory)
            .addConverterFactory(JsonConfig.json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    /**
     * Each proxy is created at most once and then shared; the getters below only hand them out.
     */
    private val fileApiInstance: ViduApi by lazy { retrofit.create(ViduApi::class.java) }
    private val authServiceInstance: RfApiService by lazy { retrofit.create(RfApiService::class.java) }
    private val orderServiceInstance: OrderService by lazy { retrofit.create(OrderService::class.java) }
    private val fileServiceInstance: FileService by lazy { retrofit.create(FileService::class.java) }
    private val apiServiceInstance: ActivityWorksApi by lazy { retrofit.create(ActivityWorksApi::class.java) }

    fun getFileApi(): ViduApi = fileApiInstance

    fun getAuthService(): RfApiService = authServiceInstance

    fun getOrderService(): OrderService = orderServiceInstance

    fun getFileService(): FileService = fileServiceInstance

    fun getApiService(): ActivityWorksApi = apiServiceInstance

    /**
     * The client for server-sent events (task states): the same client without the logging
     * interceptor, which reads a whole body before passing it on, so each event reaches the
     * listener as it arrives. Built once, as the main client is.
     */
    private val eventClient: OkHttpClient by lazy {
        // newBuilder shares the connection pool and dispatcher with okHttpClient and keeps its
        // other interceptors and timeouts. Only LoggingInterceptor instances are dropped.
        okHttpClient.newBuilder().apply { interceptors().removeAll { it is LoggingInterceptor } }.build()
    }

    /**
     * Makes a new factory on each call, all of them over the same eventClient.
     */
    fun getFactory(): EventSource.Factory = EventSources.createFactory(eventClient)

    /** PUTs an image file to a pre-signed upload URL and returns the ETag that finishing needs. */
    fun uploadImage(putUrl: String, image: ImageInfo): String? {
        // The height and width travel as metadata headers beside the file body. The body's media
        // type comes from image.contentType.
        val request = Request.Builder()
            .url(putUrl)
            .put(image.file.asRequestBody(image.contentType.toMediaType()))
            .header("x-amz-meta-image-height", "${image.height}")
            .header("x-amz-meta-image-width", "${image.width}")
            .build()
        // execute blocks, so this must run off the main thread. use closes the response on every
        // path, including the throw.
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Upload failed: ${response.code}")
            // Quotes are stripped, so an ETag of "abc" returns abc. No ETag header returns null.
            return response.header("ETag")?.replace("\"", "")
        }
    }

    /**
     * Lets a service method return ApiResponse<T>: the body is decoded as T and wrapped with the
     * status code, message and headers; a non-2xx answer stays an error (HttpException).
     */
    private object ApiResponseCallAdapterFactory : CallAdapter.Factory() {
        /**
         * Retrofit presents a suspend method returning R as Call<R>, so this sees
         * Call<ApiResponse<T>>. Returning null for any other shape leaves it to the next factory,
         * which is what happens to streamTaskState's Call<ResponseBody>.
         */
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Call::class.java) return null
            val callType = getParameterUpperBound(0, returnType as ParameterizedType)
            if (getRawType(callType) != ApiResponse::class.java) return null
            // For ApiResponse<Task> this is Task. responseType makes the converter decode the body
            // as Task, not as the envelope.
            val bodyType = getParameterUpperBound(0, callType as ParameterizedType)
            return object : CallAdapter<Any, Call<ApiResponse<Any>>> {
                override fun responseType(): Type = bodyType
                override fun adapt(call: Call<Any>): Call<ApiResponse<Any>> = ApiResponseCall(call)
            }
        }
    }

    private class ApiResponseCall(private val delegate: Call<Any>) : Call<ApiResponse<Any>> {
        /**
         * On 2xx the raw response stays attached, so Retrofit treats it as a success and returns
         * the envelope; for a 204 or 205 answer its data is null. Otherwise the error body is
         * passed through, and Retrofit raises HttpException for it.
         */
        private fun wrap(response: Response<Any>): Response<ApiResponse<Any>> =
            if (response.isSuccessful) {
                Response.success(
                    ApiResponse(response.code(), response.message(), response.body(), response.headers()),
                    response.raw()
                )
            } else {
                Response.error(response.errorBody()!!, response.raw())
            }

        override fun execute(): Response<ApiResponse<Any>> = wrap(delegate.execute())

        /**
         * Callbacks receive this wrapper, not the delegate, so callers see the call they enqueued.
         */
        override fun enqueue(callback: Callback<ApiResponse<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) =
                    callback.onResponse(this@ApiResponseCall, wrap(response))

                override fun onFailure(call: Call<Any>, t: Throwable) =
                    callback.onFailure(this@ApiResponseCall, t)
            })
        }

        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        /**
         * The clone wraps the delegate's clone, so a repeated call is adapted too.
         */
        override fun clone(): Call<ApiResponse<Any>> = ApiResponseCall(delegate.clone())
        override fun request(): Request = delegate.request()
        override fun timeout() = delegate.timeout()
    }
}
