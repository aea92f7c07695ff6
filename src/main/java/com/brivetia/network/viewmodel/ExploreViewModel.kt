/*
 * Backs the explore screens. Each public method starts a coroutine, posts a loading state to one
 * LiveData, calls ExploreRepository, and routes the repository's failure handler and success
 * collector to an error or success post on that same LiveData. Creation detail chains two lookups:
 * it fetches the parent creation named in the task input and merges that parent's input and
 * settings into the first result. The publishing methods measure the video and, for Uri arguments,
 * upload the cover and video before building the request. The four publishing methods share
 * creationLiveData, and vote and switchVote share voteLiveData.
 */
package com.brivetia.network.viewmodel

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.brivetia.network.ApiResponse
import com.brivetia.model.ActivitiesWorksVO
import com.brivetia.model.Creation
import com.brivetia.model.CreationDetailResponse
import com.brivetia.model.FeedbackRequest
import com.brivetia.model.MediaAssetsCreationVO
import com.brivetia.model.ObjectType
import com.brivetia.model.ShortFilmsCreationVO
import com.brivetia.model.Size
import com.brivetia.model.Vote
import com.brivetia.model.VoteRequest
import com.brivetia.model.VoteResponse
import com.brivetia.model.explore.InspirationDetailResponse
import com.brivetia.model.explore.MediaAssetFeedResponse
import com.brivetia.model.explore.ShortFilmFeedResponse
import com.brivetia.network.ErrorMessages
import com.brivetia.network.FileUploader
import com.brivetia.network.SceneEnum
import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.ExploreRepository
import com.brivetia.utils.VideoUtils
import com.brivetia.utils.mvvm.livedata.SingleLiveData
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class ExploreViewModel : BaseFrameViewModel() {
    /**
     * Each stream is created lazily on first access, so an observer and a method call both reach
     * the same instance whichever comes first.
     */
    val mediaAssetFeedLiveData by lazy { SingleLiveData<MediaAssetFeedResponse>() }
    val shortFilmFeedLiveData by lazy { SingleLiveData<ShortFilmFeedResponse>() }
    /**
     * Unlike the feed streams, this carries the whole ApiResponse, so observers get the code and
     * message as well as the data.
     */
    val inspirationDetailLiveData by lazy { StateLiveData<ApiResponse<InspirationDetailResponse>>() }
    /**
     * Typed as Any because the four publishing methods all post their repository results here, and
     * those results can have different types.
     */
    val creationLiveData by lazy { StateLiveData<Any>() }
    /**
     * Receives either the first detail response or, when a parent creation exists, the merged
     * response built further down.
     */
    val creationDetailLiveData by lazy { SingleLiveData<ApiResponse<CreationDetailResponse>>() }
    val voteLiveData by lazy { StateLiveData<VoteResponse>() }
    val unvoteLiveData by lazy { StateLiveData<VoteResponse>() }
    val feedbackLiveData by lazy { StateLiveData<Unit>() }

    fun getMediaAssetFeed(
        page: Int = 0,
        cursor: String? = null,
        pageSize: Int = 10,
        text: String? = null
    ) = launch {
        // Loading is posted before the request, so observers see it even when the call fails at
        // once.
        mediaAssetFeedLiveData.postLoading()

        // Both page and cursor are forwarded; the repository decides which one drives paging.
        ExploreRepository.getMediaAssetFeed(page,cursor, pageSize, text).failure { e ->
            mediaAssetFeedLiveData.postError(e.code, e.msg)
        }.collectSafely { response ->

            val data=response.data
            if(data==null){
                // A success envelope with no data is reported as an error with code 0, so
                // observers never get a null payload.
                mediaAssetFeedLiveData.postError(0, "null")
            }else{
                mediaAssetFeedLiveData.postSuccess(data)
            }
        }
    }

    fun getShortFilmFeed(
        page: Int = 0,
        cursor: String? = null,
        pageSize: Int = 10,
        text: String? = null,
        orderFilter: String? = null,
        contentType: String? = null
    ) = launch {
        shortFilmFeedLiveData.postLoading()

        ExploreRepository.getShortFilmFeed(page,cursor, pageSize, text, orderFilter, contentType)
            .failure { e ->
                shortFilmFeedLiveData.postError(e.code, e.msg)
            }.collectSafely { response ->
                val data=response.data
                if(data==null){
                    shortFilmFeedLiveData.postError(0, "null")
                }else{
                    shortFilmFeedLiveData.postSuccess(data)
                }
        }
    }

    fun getInspirationDetail(id: String, type: String? = null) = launch {
        inspirationDetailLiveData.postLoading()
        

        // Failures from the repository arrive in this handler; server-level errors come through
        // the collector and are checked against code 200 below.
        ExploreRepository.getInspirationDetail(id, type).failure { e ->
            e.printStackTrace()
            inspirationDetailLiveData.postError(e.code, e.msg)
        }.collectSafely { response ->
            response.takeIf { it.code == 200 }?.let {
                inspirationDetailLiveData.postSuccess(response)
            } ?: run {
                inspirationDetailLiveData.postError(response.code, response.message)
            }
        }
    }

    fun getCreationDetail(
        id: String,
        type: String? = null
    ) = viewModelScope.launch {
        creationDetailLiveData.postLoading()

        // The first step completes this with the response and a flag saying whether a parent
        // lookup must follow. The method resumes only after one of the handlers completes it.
        val response = CompletableDeferred<Pair<ApiResponse<CreationDetailResponse>?, Boolean>>()
        ExploreRepository.getCreationDetail(id, type).failure { e ->
            e.printStackTrace()
            response.complete(Pair(null, false))
            creationDetailLiveData.postError(e.code, e.msg)
        }.collectSafely {
            if (it.code == 200) {
                // A missing creationId counts as "0", so null and "0" both mean there is no
                // parent. The first response is then posted as is.
                val creationId = it.data?.task?.input?.creationId ?: "0"
                if (creationId != "0") {
                    response.complete(Pair(it, true))
                } else {
                    response.complete(Pair(it, false))
                    //没有父模板不需要继续请求
                    creationDetailLiveData.postSuccess(it)
                }
            } else {
                // A non-200 response is posted as an error here and completed with a null
                // response. The check after the await then returns without a second request.
                response.complete(Pair(null, false))
                creationDetailLiveData.postError(it.code, it.message)
            }
        }

        val originalResponse = response.await()
        //原始数据请求成功，并且有父模版，塞入新的settings
        if (!originalResponse.second || originalResponse.first == null) return@launch

        // This is the parent id read from the first response, for example "abc". The second
        // request asks for the detail of "abc" using the same type.
        val creationId = originalResponse.first?.data?.task?.input?.creationId ?: "0"
        // Null here means the parent lookup failed or returned a non-200 code. Either case falls
        // to the error branch below.
        val exclusiveResponse = CompletableDeferred<ApiResponse<CreationDetailResponse>?>()

        ExploreRepository.getCreationDetail(creationId, type).failure { e ->
            e.printStackTrace()
            exclusiveResponse.complete(null)
        }.collectSafely {
            if (it.code == 200) {
                exclusiveResponse.complete(it)
            } else {
                exclusiveResponse.complete(null)
            }
        }

        val result = exclusiveResponse.await()

        // 替换 settings 参数，并发布结果
        if (result != null) {
            val originalData = originalResponse.first?.data
            val newData = result.data
            if (originalData != null && newData != null &&
                originalData.task != null && newData.task != null
            ) {
                // The merged task keeps every field of the original task except input and
                // settings, which come from the parent's task.
                val updatedTask = originalData.task?.copy(
                    input = newData.task?.input,
                    settings = newData.task?.settings
                )
                val updatedCreationDetail = originalData.copy(task = updatedTask)
                // The posted response is newly built by ApiResponse.success, so it does not reuse
                // the first response's code or message.
                val updatedResponse =
                    ApiResponse.success(
                        updatedCreationDetail
                    )
                creationDetailLiveData.postSuccess(updatedResponse)
            } else {
                // The first response already succeeded, so the code reported here is normally that
                // response's code. It falls back to -1 only when that is missing.
                creationDetailLiveData.postError(
                    originalResponse.first?.code ?: -1,
                    "Failed to merge task settings"
                )
            }
        } else {
            creationDetailLiveData.postError(
                originalResponse.first?.code ?: -1,
                "Failed to get original creation details"
            )
        }
    }


    fun mediaAssets(
        title: String? = null,
        coverUri: String,
        videoUri: String,
        description: String? = null
    ) = launch {
        creationLiveData.postLoading()

        // The video is measured from its string URI with an empty map as the second argument. The
        // result pair maps to width and height in that order.
        val size =
            VideoUtils.getVideoDimensionsAsync(videoUri, emptyMap()).let { Size(it.first, it.second) }

        val creation = Creation(uri = videoUri, coverUri = coverUri, size = size)
        val mediaAssetsCreationVO = MediaAssetsCreationVO(description, creation, title)
        // For errors that are not network errors, the shown message comes from ErrorMessages keyed
        // by e.reason. The raw e.msg is still passed as the third argument.
        ExploreRepository.mediaAssets(mediaAssetsCreationVO).failure { e ->
            creationLiveData.postError(
                e.code,
                if (!e.isNetworkErrorFlag) ErrorMessages.messageForInspirationError(e.reason) else e.msg,
                e.msg
            )
        }.collectSafely {
            creationLiveData.postSuccess(it)
        }
    }

    /**
     * Unlike mediaAssets, this takes local Uris, so dimensions and duration are read from the file
     * before anything is uploaded.
     */
    fun shortFilmsCreation(title: String, content: String?, coverUri: Uri, videoUri: Uri) = launchIO {
        creationLiveData.postLoading()

        val (width, height) = VideoUtils.getVideoDimensions(videoUri)
        val videoLength = VideoUtils.getVideoDuration(videoUri)

        // The cover and video are uploaded one after the other. Their returned URLs, not the local
        // Uris, go into the Creation.
        val coverUrl = FileUploader().upload(coverUri,SceneEnum.SCENE_VI_DU)
        val videoUrl = FileUploader().upload(videoUri,SceneEnum.SCENE_VI_DU)
        val size = Size(width, height)
        val creation = Creation(
            duration = videoLength,
            uri = videoUrl,
            coverUri = coverUrl,
            size = size,
        )
        val shortFilmsCreationVO = ShortFilmsCreationVO(creation, content, title)

        ExploreRepository.shortFilmsCreation(shortFilmsCreationVO).failure { e ->
            creationLiveData.postError(
                e.code,
                if (!e.isNetworkErrorFlag) ErrorMessages.messageForInspirationError(e.reason) else e.msg,
                e.msg
            )
        }.collectSafely {
            creationLiveData.postSuccess(it)
        }
    }

    fun activityMediaAssets(
        title: String?,
        activityId: String?,
        userId: String?,
        coverUri: String,
        videoUri: String,
        description: String? = null
    ) = launch {
        creationLiveData.postLoading()


        val size =
            VideoUtils.getVideoDimensionsAsync(videoUri, emptyMap()).let { Size(it.first, it.second) }

        val creation = Creation(uri = videoUri, coverUri = coverUri, size = size)
        // ActivitiesWorksVO is filled by position. For a media asset, userId and activityId take
        // the last two slots and the fourth and fifth slots stay null.
        val activityMediaAssetsCreationVO =
            ActivitiesWorksVO(
                title,
                creation,
                description,
                null,
                null,
                "media_asset",
                userId,
                activityId
            )

        ExploreRepository.activitiesWorks(activityMediaAssetsCreationVO).failure { e ->
            creationLiveData.postError(
                e.code,
                if (!e.isNetworkErrorFlag) ErrorMessages.messageForInspirationError(e.reason) else e.msg,
                e.msg
            )
        }.collectSafely {
            creationLiveData.postSuccess(it)
        }
    }

    fun activityShortFilmsCreation(
        title: String?,
        activityId: String?,
        description: String?,
        userDefinedEntityId: String?,
        coverUri: Uri,
        videoUri: Uri
    ) = launchIO {
        creationLiveData.postLoading()

        val (width, height) = VideoUtils.getVideoDimensions(videoUri)
        val videoLength = VideoUtils.getVideoDuration(videoUri)

        val coverUrl = FileUploader().upload(coverUri,SceneEnum.SCENE_VI_DU)
        val videoUrl = FileUploader().upload(videoUri,SceneEnum.SCENE_VI_DU)
        val size = Size(width, height)
        val creation = Creation(
            duration = videoLength,
            uri = videoUrl,
            coverUri = coverUrl,
            size = size,
        )
        // For a short film, userDefinedEntityId and activityId take the fourth and fifth slots and
        // the last two stay null. The duration from the local file is included.
        val shortFilmsCreationVO = ActivitiesWorksVO(
            title,
            creation,
            description,
            userDefinedEntityId,
            activityId,
            "short_film",
            null,
            null
        )

        ExploreRepository.activitiesWorks(shortFilmsCreationVO).failure { e ->
            creationLiveData.postError(
                e.code,
                if (!e.isNetworkErrorFlag) ErrorMessages.messageForInspirationError(e.reason) else e.msg,
                e.msg
            )
        }.collectSafely {
            creationLiveData.postSuccess(it)
        }

    }

    fun vote(
        objType: ObjectType,
        objId: String,
        voteType: Vote
    ) = viewModelScope.launch {
        voteLiveData.postLoading()

        val voteRequest = VoteRequest(objId, objType, voteType)
        // The object type's name is lowercased to form the path value. The type is also sent in
        // the request body.
        ExploreRepository.vote(objType.toString().lowercase(), objId, voteRequest).failure { e ->
            voteLiveData.postError(e.code, e.msg)
        }.collectSafely {
            if (it.code == 200) {
                // The posted VoteResponse is built from the arguments rather than the server body,
                // so the UI sees exactly the vote it requested.
                voteLiveData.postSuccess(VoteResponse(objType, objId, voteType))
            } else {
                voteLiveData.postError(it.code, it.message)
            }
        }
    }

    fun unvote(
        objType: ObjectType,
        objId: String,
        voteType: Vote
    ) = viewModelScope.launch {
        unvoteLiveData.postLoading()

        ExploreRepository.unvote(
            objType.toString().lowercase(),
            objId,
            voteType.toString().lowercase()
        ).failure { e ->
            unvoteLiveData.postError(e.code, e.msg)
        }
            .collectSafely(
                doOnSuccess = {
                    unvoteLiveData.postSuccess(VoteResponse(objType, objId, Vote.UNSPECIFIED))
                }
            )
    }

    fun switchVote(
        objType: ObjectType,
        objId: String,
        fromVoteType: Vote,
        toVoteType: Vote
    ) = viewModelScope.launch {
        voteLiveData.postLoading()

        // The new vote must wait until the old one is removed. This deferred blocks the second
        // request until the unvote outcome is known.
        val isUnvoteSuccess = CompletableDeferred<Boolean>()
        ExploreRepository.unvote(
            objType.toString().lowercase(),
            objId,
            fromVoteType.toString().lowercase()
        ).failure { e ->
            voteLiveData.postError(e.code, e.msg)
            // On failure the error is already posted to voteLiveData, and returning false stops
            // the method before any vote request is sent.
            isUnvoteSuccess.complete(false)
        }
            .collectSafely(
                doOnSuccess = {
                    isUnvoteSuccess.complete(true)
                }
            )
        if (!isUnvoteSuccess.await()) {
            return@launch
        }

        val voteRequest = VoteRequest(objId, objType, toVoteType)
        // Both steps report to voteLiveData, so observers of vote and of switchVote get the same
        // loading, error and success states.
        ExploreRepository.vote(objType.toString().lowercase(), objId, voteRequest).failure { e ->
            voteLiveData.postError(e.code, e.msg)
        }.collectSafely {
            if (it.code == 200) {
                voteLiveData.postSuccess(VoteResponse(objType, objId, toVoteType))
            } else {
                voteLiveData.postError(it.code, it.message)
            }
        }
    }

    fun createFeedback(
        recaptchaToken: String,
        requestId: String,
        objType: String,
        objId: String,
        type: String,
        content: String,
        createdAt: String
    ) = viewModelScope.launch {
        feedbackLiveData.postLoading()

        // The reCAPTCHA token and request id are sent separately from the body and are not part of
        // FeedbackRequest.
        val vo= FeedbackRequest(
            objType,
            objId,
            type,
            content,
            createdAt
        )

        ExploreRepository.createFeedback(
            recaptchaToken,
            requestId,
            vo
        ).failure { e ->
            feedbackLiveData.postError(e.code, e.msg)
        }.collectSafely {
            if (it.code == 200) {
                // A 200 response posts its data; any other code is posted as an error with the
                // server's message.
                feedbackLiveData.postSuccess(it.data!!)
            } else {
                feedbackLiveData.postError(it.code, it.message)
            }
        }
    }
}
