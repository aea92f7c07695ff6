/*
 * Fetches task details, history, inspirations and state through the lazily built order service,
 * with each call wrapped by request, and streams live task state over server-sent events. The
 * one-shot methods are suspend functions. listenTaskState returns a cold flow that opens an event
 * source only when it is collected and decodes each event's data into a TaskStateResponse.
 */
package com.brivetia.network.repository

import com.brivetia.log.VLog
import com.brivetia.model.TaskStateResponse
import com.brivetia.network.RetrofitClient
import com.brivetia.network.request
import com.brivetia.utils.JsonConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

object TaskRepository {
    /**
     * Built lazily, so the service is obtained on first use rather than when the object is loaded.
     */
    private val service by lazy {
        RetrofitClient.instance.getOrderService()
    }

    suspend fun getTaskInfo(id: String) = request {
        service.getTaskDetail(id)
    }

    suspend fun getTaskHistory(
        page: Int,
        type: String?,
        pageSize: Int,
        scene: String?,
        filters: List<String>?
    ) = request {
        service.getTaskHistory(page, type, pageSize, scene, filters)
    }

    suspend fun getInspirations(
        name: String?,
        page: Int,
        sort: String?,
        size: Int,
        tags: List<String>
    ) = request {
        service.getMyInspirations(name, page, sort, size, tags)
    }

    suspend fun getTaskState(id: String) = request {
        service.getTaskState(id)
    }

    // Streams task state updates received as server-sent events; the event source is cancelled when the flow closes.
    fun listenTaskState(id: String): Flow<TaskStateResponse> = callbackFlow {
        // The Retrofit call is never executed; it is used only to build the OkHttp request, and
        // the event source opens the connection itself.
        val request = service.streamTaskState(id).request()
        val source =
            RetrofitClient.instance.getFactory().newEventSource(request, object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                    super.onOpen(eventSource, response)
                    VLog.d("TaskRepository", "eventStream===> onOpen")
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    VLog.d("TaskRepository", "eventStream: $data")
                    // A payload that fails to decode is logged and skipped, so one malformed event
                    // does not end the stream.
                    try {
                        val result = JsonConfig.json.decodeFromString<TaskStateResponse>(data)
                        trySend(result)
                    } catch (e: Exception) {
                        VLog.e("TaskRepository", "trySend error: $e")
                    }
                }

                override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                    VLog.w("TaskRepository", "eventStream===> onFailure:$t", t)
                    // Closing with a cause makes collectors fail; a null cause is replaced so that
                    // the flow still fails instead of completing normally.
                    close(t ?: Exception("Unknown error"))
                }

                override fun onClosed(eventSource: EventSource) {
                    VLog.d("TaskRepository", "eventStream===> onClosed")
                    // A server-side end completes the flow normally.
                    close()
                }
            })

        // Suspends until the collector cancels or close is called above, then cancels the event
        // source in either case.
        awaitClose {
            source.cancel()
            VLog.d("TaskRepository", "awaitClose===> cancel")
        }
    }

}
