/*
 * Loads task history, inspiration lists and single task state through TaskRepository, and reports
 * each request as loading, success or error on a StateLiveData that observers obtain through the
 * getters. getTaskHistory keeps an in-memory cache keyed by its request parameters. It also keeps
 * a set of keys whose latest load failed, so a repeated call is served from the cache only when it
 * is not forced and did not fail last time. The my-creations loader and getTaskHistory post to the
 * same history LiveData. The three inspiration loaders differ only in the filter list they send
 * and the LiveData they post to.
 */
package com.brivetia.network.viewmodel

import com.brivetia.model.InspirationResponse
import com.brivetia.model.TaskHistory
import com.brivetia.model.TaskStateResponse
import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.TaskRepository
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel

class TaskViewModel:BaseFrameViewModel() {

    /**
     * Being a data class, equality covers all five fields, including the contents of filters, so
     * two calls hit the same entry only when every argument matches.
     */
    data class TaskHistoryKey(
        val scene: String?,
        val page: Int,
        val type: String?,
        val pageSize: Int,
        val filters: List<String>?
    )

    /**
     * Holds the rebuilt responses that getTaskHistory has posted. An entry is removed whenever a
     * later load for its key fails, and the whole map is emptied only by clearCache.
     */
    private val taskHistoryCache = mutableMapOf<TaskHistoryKey, TaskHistory>()

    /**
     * A key stays here from a failed load until a later successful load of the same key removes
     * it. While present, it forces a network load even without forceRefresh.
     */
    private val taskHistoryErrorStates = mutableSetOf<TaskHistoryKey>()

    /**
     * Emptying both collections makes the next getTaskHistory call for any key go to the network.
     */
    fun clearCache() {
        taskHistoryCache.clear()
        taskHistoryErrorStates.clear()
    }
    data class InspirationKey(val type: String?, val page: Int)


    @get:JvmName("taskHistoryLiveDataLazy")
    private val taskHistoryLiveData by lazy { StateLiveData<TaskHistory>() }
    /**
     * Next page index for non-refresh my-creations loads.
     */
    private var myCreationsAllPage = 0

    fun getMyCreationsSuccessTaskHistory(refresh: Boolean) = launch {
        // A refresh requests page 0 and leaves the counter unchanged. Otherwise the current value
        // is used and then incremented, e.g. a counter of 2 requests page 2 and becomes 3.
        val page = if (refresh) 0 else myCreationsAllPage++
        taskHistoryLiveData.postLoading()
        // This call bypasses the history cache. When the response has null data, nothing follows
        // the loading state.
        TaskRepository.getTaskHistory(
            page,
            type = null,
            scene = null,
            pageSize = 36,
            filters = listOf("success")
        ).failure { e ->
            taskHistoryLiveData.postError(e.code, e.msg)
        }.collectSafely { res ->
            res.data?.let {
                taskHistoryLiveData.postSuccess(it)
            }
        }
    }

    fun getTaskHistory(
        page: Int = 0,
        type: String? = null,
        pageSize: Int = 0,
        scene: String? = null,
        filters: List<String>? = null,
        forceRefresh: Boolean = false  // 强制刷新参数
    ) = launch {
        // Scene, page, type, pageSize and filters form the key, so calls that differ in any of
        // them keep separate entries.
        val cacheKey = TaskHistoryKey(scene, page, type, pageSize, filters)
        // Both the force flag and the recorded error state must be clear before the cache is
        // consulted.
        if (!forceRefresh && !taskHistoryErrorStates.contains(cacheKey)) {
            taskHistoryCache[cacheKey]?.let {
                // A hit posts the stored response, which already carries the page + 1 and trace id
                // of its load.
                taskHistoryLiveData.postSuccess(it)
                return@launch
            }
        }

        // Only the network path posts loading, so a cache hit goes straight to success.
        taskHistoryLiveData.postLoading()
        TaskRepository.getTaskHistory(page, type, pageSize, scene, filters)
            .failure { e ->
                taskHistoryErrorStates.add(cacheKey)
                taskHistoryCache.remove(cacheKey)
                taskHistoryLiveData.postError(e.code, e.msg)
            }.collectSafely { res ->
                res.data?.let {
                    // A non-null body whose code is not 200 is handled like a transport failure:
                    // the key is marked as failed and any cached copy is dropped.
                    if (res.code != 200) {
                        taskHistoryErrorStates.add(cacheKey)
                        taskHistoryCache.remove(cacheKey)
                        taskHistoryLiveData.postError(res.code, res.msg)
                    } else {
                        // The trace id is read from the response headers and kept in the stored
                        // result.
                        val traceId = res.headers.get("x-md-trace-id")
                        // Stores the rebuilt response, so a later cache hit posts the same object.
                        val history = TaskHistory(
                                it.total,
                                page + 1,
                                it.tasks,
                                traceId
                            )
                        // Success records the entry and clears the failure mark, so the next
                        // identical call is served from memory.
                        taskHistoryCache[cacheKey] = history
                        taskHistoryErrorStates.remove(cacheKey)
                        taskHistoryLiveData.postSuccess(history)
                    }
                } ?: run {
                    // A missing body is reported with code 0 and the message "null", and the key
                    // is marked as failed.
                    taskHistoryErrorStates.add(cacheKey)
                    taskHistoryCache.remove(cacheKey)
                    taskHistoryLiveData.postError(0, "null")
                }
            }
    }

    fun getTaskHistoryLiveData(): StateLiveData<TaskHistory> {
        return taskHistoryLiveData
    }

    /**
     * Lets callers restart my-creations paging, for example by setting it to 0.
     */
    fun setMyCreationsAllPage(value: Int) {
        this.myCreationsAllPage = value
    }

    fun getMyCreationsAllPage() = myCreationsAllPage

    @get:JvmName("inspirationsLiveDataLazy")
    private val inspirationsLiveData by lazy { StateLiveData<InspirationResponse>() }

    @get:JvmName("inspirationsInspLiveDataLazy")
    private val inspirationsInspLiveData by lazy { StateLiveData<InspirationResponse>() }

    @get:JvmName("inspirationsShortFilmLiveDataLazy")
    private val inspirationsShortFilmLiveData by lazy { StateLiveData<InspirationResponse>() }

    fun getInspirationsLiveData(): StateLiveData<InspirationResponse> {
        return inspirationsLiveData
    }

    fun getInspirationsInspLiveData(): StateLiveData<InspirationResponse> {
        return inspirationsInspLiveData
    }

    fun getInspirationsShortFilmLiveData(): StateLiveData<InspirationResponse> {
        return inspirationsShortFilmLiveData
    }

    @get:JvmName("taskStateLiveDataLazy")
    private val taskStateLiveData by lazy { StateLiveData<TaskStateResponse>() }

    fun getTaskStateLiveData(): StateLiveData<TaskStateResponse> {
        return taskStateLiveData
    }

    fun getMyInspirations(
        type: String? = null,
        page: Int = 0,
        scene: String? = null,
        pageSize: Int = 10
    ) = launch {
        val cacheKey = InspirationKey("", page)
        inspirationsLiveData.postLoading()
        // Requests both media_asset and short_film items. The other two loaders each ask for one
        // of these.
        TaskRepository
            .getInspirations(type, page, scene, pageSize, listOf("media_asset", "short_film"))
            .failure { e ->
                e.printStackTrace()
                inspirationsLiveData.postError(e.code, e.msg)
            }
            .collectSafely {
            // On code 200 the data is asserted non-null, and page + 1 is passed on as the next
            // page, e.g. loading page 0 reports 1.
            if (it.code == 200){
                val data = it.data!!
                inspirationsLiveData.postSuccess(InspirationResponse(data.inspirations, data.total, page + 1))
            }else{
                inspirationsLiveData.postError(it.code,it.msg)
            }
        }
    }

    fun getMyInspirationsInsp(
        type: String? = null,
        page: Int = 0,
        scene: String? = null,
        pageSize: Int = 10
    ) = launch {
        inspirationsInspLiveData.postLoading()
        // Same flow as getMyInspirations, filtered to media_asset and posted to its own LiveData.
        TaskRepository
            .getInspirations(type, page, scene, pageSize, listOf("media_asset"))
            .failure {e ->
                e.printStackTrace()
                inspirationsInspLiveData.postError(e.code, e.msg)
            }
            .collectSafely {
                if (it.code == 200){
                    val data = it.data!!
                    inspirationsInspLiveData.postSuccess(InspirationResponse(data.inspirations, data.total, page + 1))
                }else{
                    inspirationsInspLiveData.postError(it.code,it.msg)
                }
            }
    }

    fun getMyInspirationsShortFilm(
        type: String? = null,
        page: Int = 0,
        scene: String? = null,
        pageSize: Int = 10
    ) = launch {
        inspirationsShortFilmLiveData.postLoading()
        // Same flow again, filtered to short_film.
        TaskRepository
            .getInspirations(type, page, scene, pageSize, listOf("short_film"))
            .failure {e ->
                e.printStackTrace()
                inspirationsShortFilmLiveData.postError(e.code, e.msg)
            }
            .collectSafely {
                if (it.code == 200){
                    val data = it.data!!
                    inspirationsShortFilmLiveData.postSuccess(InspirationResponse(data.inspirations, data.total, page + 1))
                }else{
                    inspirationsShortFilmLiveData.postError(it.code,it.msg)
                }
            }
    }

    /**
     * Posts the task's state data when the code is 200, and the response code and message
     * otherwise. There is no caching, so each call goes to the network.
     */
    fun getTaskState(id: String) = launch {
        taskStateLiveData.postLoading()
        TaskRepository.getTaskState(id)
            .failure {e ->
                taskStateLiveData.postError(e.code, e.msg)
            }
            .collectSafely{
                if (it.code == 200){
                    taskStateLiveData.postSuccess(it.data!!)
                }else{
                    taskStateLiveData.postError(it.code,it.msg)
                }
            }
    }
}
