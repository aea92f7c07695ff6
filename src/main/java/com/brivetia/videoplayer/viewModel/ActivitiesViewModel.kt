/*
 * Drives a work-detail screen's data loading and voting through three StateLiveData streams: one
 * for detail results, one for votes and one for cancelled votes. Each public method launches in
 * viewModelScope, posts a loading state, then calls an ActivitiesRepository request. A
 * ResponseException reported through failure becomes an error on the matching stream, and a
 * collected result becomes success. Detail results are also checked for a 200 code before being
 * posted as success.
 */
package com.brivetia.videoplayer.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivetia.model.WorkDetailResponse
import com.brivetia.network.ResponseException
import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.ActivitiesRepository
import com.brivetia.utils.mvvm.livedata.StateLiveData
import kotlinx.coroutines.launch
import com.brivetia.network.ApiResponse

class ActivitiesViewModel : ViewModel() {
    /**
     * Built on first access, so observers and later requests all share this one instance.
     */
    val workDetailLiveData by lazy { StateLiveData<ApiResponse<WorkDetailResponse>>() }
    val workDetailVoteLiveData by lazy { StateLiveData<String>() }
    val workDetailCancelVoteLiveData by lazy { StateLiveData<String>() }

    /*
    * 取消投票
    * */
    fun cancelVoteWork(id: String, activityId: String) = viewModelScope.launch {
        // Loading is posted before the request starts, so observers see it ahead of any error or
        // success.
        workDetailCancelVoteLiveData.postLoading()
        ActivitiesRepository.cancelLikeWork(id, activityId)
            .failure { handleCancelVoteError(it) }
            .collectSafely { postCancelVoteSuccess(id, it) }
    }

    /*
    * 获取作品详情数据
    * */
    fun getWorkDetail(id: String, activityId: String? = null) = viewModelScope.launch {
        workDetailLiveData.postLoading()
        // A null activityId is sent as an empty string through orEmpty.
        ActivitiesRepository.getWorkDetail(id, activityId.orEmpty())
            .failure { handleWorkDetailError(it) }
            .collectSafely(::postWorkDetailResult)
    }

    /*
    * 进行投票
    * */
    fun voteWork(id: String, activityId: String) = viewModelScope.launch {
        workDetailVoteLiveData.postLoading()
        ActivitiesRepository.likeWork(id, activityId)
            .failure { handleVoteError(it) }
            .collectSafely { postVoteSuccess(id, it) }
    }

    private fun handleCancelVoteError(e: ResponseException) {
        workDetailCancelVoteLiveData.postError(e.code, e.msg)
    }

    /**
     * The response is ignored; success carries the id so observers know which work's vote was
     * removed.
     */
    private fun postCancelVoteSuccess(id: String, response: ApiResponse<*>?) {
        workDetailCancelVoteLiveData.postSuccess(id)
    }

    private fun handleWorkDetailError(e: ResponseException) {
        workDetailLiveData.postError(e.code, e.msg)
    }

    private fun postWorkDetailResult(response: ApiResponse<WorkDetailResponse>) {
        // Only a body code of 200 counts as success; for example, a completed request whose body
        // code is 500 is posted as an error with that body's msg.
        if (response.code == 200) {
            workDetailLiveData.postSuccess(response)
        } else {
            workDetailLiveData.postError(response.code, response.msg)
        }
    }

    private fun handleVoteError(e: ResponseException) {
        workDetailVoteLiveData.postError(e.code, e.msg)
    }

    /**
     * As with cancelling, only the voted work's id is posted.
     */
    private fun postVoteSuccess(id: String, response: ApiResponse<*>?) {
        workDetailVoteLiveData.postSuccess(id)
    }
}
