/*
 * Loads one activity's detail and its works, and keeps two separately cached, paged work lists:
 * one fetched with isEssence true (the awarded tab) and one with it false (all works). Each list
 * has its own next-page token, and whichever tab was last requested is published through
 * submissions and hasMore. fetchSubmissions loads or reuses the first page, and
 * loadMoreSubmissions appends later pages using the stored token. The tokens start empty, so a tab
 * gets no further pages until fetchSubmissions has stored a token for it. toggleLike calls the
 * like or unlike endpoint, then patches the visible list and both caches so a tab switch still
 * shows the new like state.
 */
package com.brivetia.activities.vm

import androidx.lifecycle.MutableLiveData
import com.brivetia.log.VLog
import com.brivetia.model.ActivityDetail
import com.brivetia.model.Work
import com.brivetia.model.WorksResponse
import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.ActivitiesRepository
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel

/**
 * @Description: 活动ViewModel
 */
class ActivitiesViewModel : BaseFrameViewModel() {
    companion object {
        const val TAG = "ActivitiesViewModel"
    }

    /**
     * 当前item
     */
    var currentItem = 0

    /**
     * Tab of the most recent fetch or load-more call; loadMoreSubmissions compares against it to
     * drop stale pages, and toggleLike uses it to pick which cache shares indices with the visible
     * list.
     */
    private var isAwarded = false

    private val _activityState by lazy { StateLiveData<ActivityDetail>() }
    val activityState: StateLiveData<ActivityDetail> = _activityState

    private val _submissions = StateLiveData<List<Work>>()
    val submissions: StateLiveData<List<Work>> = _submissions

    /**
     * 获奖作品列表
     */
    private val _awardSubmissions = mutableListOf<Work>()
    /**
     * An empty token means no further page is known; it is set from nextPageToken, with null
     * stored as empty.
     */
    private var _awardNextToken: String = ""

    /**
     * 所有作品列表
     */
    private val _allSubmissions = mutableListOf<Work>()
    private var _allNextToken: String = ""

    /**
     * Starts true, so the first load-more check passes until a fetch publishes a real value.
     */
    private val _hasMore = MutableLiveData(true)
    val hasMore: MutableLiveData<Boolean> = _hasMore

    /**
     * 活动详情响应头中的 trace id
     */
    var traceId: String = ""



    /**
     * 获取活动详情
     */
    suspend fun fetchActivityDetail(activityId: String) {
        // Loading is posted before the request so observers can show progress while the repository
        // flow runs.
        _activityState.postLoading()
        ActivitiesRepository.getActivityDetail(activityId)
            .failure {
                VLog.d(TAG, "fetchActivityDetail failure:$code $msg")
                _activityState.postError(code, msg)
            }.collectSafely { response ->
                if (response.isSuccess && response.data != null) {
                    // The trace id is kept only when the detail call succeeds with data; otherwise
                    // it keeps its previous value.
                    traceId = response.headers.get("x-md-trace-id").orEmpty()
                    _activityState.postSuccess(response.data!!)
                } else {
                    _activityState.postError()
                }
            }
    }

    /**
     * 首次获取作品列表
     */
    suspend fun fetchSubmissions(
        activityId: String,
        isAwarded: Boolean,
        bool: Boolean = false,
    ) {
        this.isAwarded = isAwarded
        // When bool is false, a non-empty cache for the requested tab is republished without a
        // request; e.g. returning to the awarded tab with 20 cached works posts those 20, and
        // hasMore is true only if its token is non-empty. bool true always refetches.
        if (!bool) {
            if (isAwarded && _awardSubmissions.isNotEmpty()) {
                _submissions.postSuccess(_awardSubmissions)
                _hasMore.postValue(_awardNextToken.isNotEmpty())
                return
            }
            if (!isAwarded && _allSubmissions.isNotEmpty()) {
                _submissions.postSuccess(_allSubmissions)
                _hasMore.postValue(_allNextToken.isNotEmpty())
                return
            }
        }
        _submissions.postLoading()
        ActivitiesRepository.getActivityWorks(activityId, isEssence = isAwarded)
            .failure {
                VLog.d(TAG, "fetchSubmissions failure:$code $msg")
                _submissions.postError(code, msg)
            }.collectSafely { response ->
                if (response.isSuccess && response.data != null) {
                    // Each returned work is copied with the trace id of the response it arrived
                    // in.
                    val traceId = response.headers.get("x-md-trace-id").orEmpty()
                    val data: WorksResponse? = response.data
                    if (isAwarded) {
                        _awardNextToken = data?.nextPageToken ?: ""
                        // This is a first-page load, so the tab's cache is replaced rather than
                        // appended to.
                        _awardSubmissions.clear()
                        val list: List<Work> =
                            data?.works?.map { it.work.copy(traceId = traceId) } ?: emptyList()
                        _awardSubmissions.addAll(list)
                        _submissions.postSuccess(_awardSubmissions)
                        _hasMore.postValue(_awardNextToken.isNotEmpty())
                    } else {
                        _allNextToken = data?.nextPageToken ?: ""
                        _allSubmissions.clear()
                        val list: List<Work> =
                            data?.works?.map { it.work.copy(traceId = traceId) } ?: emptyList()
                        _allSubmissions.addAll(list)
                        _submissions.postSuccess(_allSubmissions)
                        _hasMore.postValue(_allNextToken.isNotEmpty())
                    }
                } else {
                    _submissions.postError()
                }
            }
    }

    /**
     * 加载更多
     * @param activityId 活动id
     * @param isAwarded 是否获奖
     */
    suspend fun loadMoreSubmissions(
        activityId: String,
        isAwarded: Boolean,
    ) {
        this.isAwarded = isAwarded
        // 限制分页滚动加载.
        if (isAwarded && _awardNextToken.isEmpty()) {
            _hasMore.postValue(false)
            return
        }
        if (!isAwarded && _allNextToken.isEmpty()) {
            _hasMore.postValue(false)
            return
        }
        // 检查是否可以加载更多
        if (!_hasMore.value!!) {
            return
        }
        // The stored next-page token for the tab is passed as the sort argument.
        ActivitiesRepository.getActivityWorks(
            activityId,
            isEssence = isAwarded,
            sort = if (isAwarded) _awardNextToken else _allNextToken
        )
            .failure {
                VLog.d(TAG, "fetchSubmissions failure:$code $msg")
                _submissions.postError(code, msg)
            }.collectSafely { response ->
                if (response.isSuccess && response.data != null) {
                    val traceId = response.headers.get("x-md-trace-id").orEmpty()
                    val data: WorksResponse? = response.data
                    if (isAwarded) {
                        _awardNextToken = data?.nextPageToken ?: ""
                        val list: List<Work> =
                            data?.works?.map { it.work.copy(traceId = traceId) } ?: emptyList()
                        _awardSubmissions.addAll(list)
                        // If the user switched tabs while this page was loading, the page is still
                        // appended to its own cache but not posted, so the other tab's list stays
                        // visible; it appears the next time that tab is shown from cache.
                        if (this@ActivitiesViewModel.isAwarded != isAwarded) {
                            return@collectSafely
                        }
                        _submissions.postSuccess(_awardSubmissions)
                        _hasMore.postValue(_awardNextToken.isNotEmpty())
                    } else {
                        _allNextToken = data?.nextPageToken ?: ""
                        val list: List<Work> =
                            data?.works?.map { it.work.copy(traceId = traceId) } ?: emptyList()
                        _allSubmissions.addAll(list)
                        if (this@ActivitiesViewModel.isAwarded != isAwarded) {
                            return@collectSafely
                        }
                        _submissions.postSuccess(_allSubmissions)
                        _hasMore.postValue(_allNextToken.isNotEmpty())
                    }
                } else {
                    _submissions.postError()
                }
            }
    }

    /**
     * 点赞或取消点赞
     */
    suspend fun toggleLike(work: Work) {
        // Any exception from building or collecting the request is printed and swallowed, so a
        // failed toggle leaves all lists unchanged.
        try {
            if (work.liked) {
                ActivitiesRepository.cancelLikeWork(
                    workId = work.id,
                    activityId = work.activityId,
                )
            } else {
                ActivitiesRepository.likeWork(
                    workId = work.id,
                    activityId = work.activityId,
                )
            }.failure {
                VLog.d(TAG, "toggleLike failure:$code $msg")
            }.collectSafely { response ->
                if (response.isSuccess) {
                    // Works on a copy of the currently shown list; with nothing shown there is
                    // nothing to patch.
                    val list = _submissions.value?.toMutableList() ?: return@collectSafely
                    val index = list.indexOfFirst { it.id == work.id }
                    if (index != -1) {
                        // The count is derived from the work passed in, not from the list entry:
                        // liked with likeNum 5 becomes unliked with 4, and unliked with 5 becomes
                        // liked with 6.
                        val updatedWork = work.copy(
                            likeNum = if (work.liked) work.likeNum - 1 else work.likeNum + 1,
                            liked = !work.liked
                        )
                        list[index] = updatedWork
                        // The index from the visible list is reused on the current tab's cache; an
                        // out-of-range index throws inside runCatching, which also skips the other
                        // cache's update.
                        runCatching {
                            if (isAwarded) {
                                // 更新两个集合
                                if (_awardSubmissions[index].id == updatedWork.id) {
                                    _awardSubmissions[index] = updatedWork
                                }
                                // The other tab's cache is searched by id, because the work may
                                // sit at a different position there or be missing.
                                val allIndex =
                                    _allSubmissions.indexOfFirst { it.id == updatedWork.id }
                                if (allIndex != -1) {
                                    _allSubmissions[allIndex] = updatedWork
                                }
                            } else {
                                // 更新两个集合
                                if (_allSubmissions[index].id == updatedWork.id) {
                                    _allSubmissions[index] = updatedWork
                                }
                                val allIndex =
                                    _awardSubmissions.indexOfFirst { it.id == updatedWork.id }
                                if (allIndex != -1) {
                                    _awardSubmissions[allIndex] = updatedWork
                                }
                            }
                        }
                        // Assigned directly rather than posted, which LiveData permits only on the
                        // main thread; the caches were already patched above.
                        _submissions.value = list
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
