/*
 * Wraps explore-related network calls in one singleton: each suspend method passes its service
 * call as a block to the shared request helper and returns what that helper produces. Most calls
 * go through one lazily created auth service; activity work submission uses the file API instead.
 */
package com.brivetia.network.repository

import com.brivetia.model.ActivitiesWorksVO
import com.brivetia.model.FeedbackRequest
import com.brivetia.model.MediaAssetsCreationVO
import com.brivetia.model.ShortFilmsCreationVO
import com.brivetia.model.VoteRequest
import com.brivetia.network.RetrofitClient
import com.brivetia.network.RfApiService
import com.brivetia.network.request

object ExploreRepository {

    /**
     * Created on first access, so the client is not asked for the auth service until one of these
     * methods runs; later calls reuse the same instance.
     */
    private val service: RfApiService by lazy { RetrofitClient.instance.getAuthService() }

    suspend fun mediaAssets(vo: MediaAssetsCreationVO) = request {
        service.mediaAssets(vo)
    }

    suspend fun vote(id:String,type:String,voteRequest: VoteRequest) = request {
        service.vote(id,type,voteRequest)
    }

    suspend fun unvote(id:String,type:String,voteId:String) = request {
        service.unvote(id,type,voteId)
    }
    suspend fun shortFilmsCreation(vo: ShortFilmsCreationVO) = request {
        service.shortFilmsCreation(vo)
    }

    /**
     * Only contentType has a default, so the other nullable filters must be passed explicitly,
     * even as null.
     */
    suspend fun getShortFilmFeed(type: Int, order: String?, size: Int, voteStatus: String?, creatorId: String?, contentType: String? = null) = request {
        service.getShortFilmFeed(type, order, size, voteStatus, creatorId, contentType)
    }

    suspend fun getCreationDetail(id: String, type: String?) = request {
        service.getCreationDetail(id, type)
    }

    suspend fun activitiesWorks(vo: ActivitiesWorksVO) = request {
        // This call fetches the file API from the client on each call rather than using the cached
        // service.
        RetrofitClient.instance.getFileApi().submitActivityWork(vo)
    }

    suspend fun createFeedback(id: String, type: String, feedbackRequest: FeedbackRequest) = request {
        service.createFeedback(id, type, feedbackRequest)
    }

    suspend fun getInspirationDetail(id: String, type: String?) = request {
        service.getInspirationDetail(id, type)
    }

    suspend fun getMediaAssetFeed(type: Int, order: String?, size: Int, status: String?) = request {
        service.getMediaAssetFeed(type, order, size, status)
    }
}
