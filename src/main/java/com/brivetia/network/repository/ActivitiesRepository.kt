/*
 * Singleton repository whose suspend functions each wrap one API service call in request, so every
 * result passes through that helper. The service comes from RetrofitClient and is created lazily
 * and shared by all calls.
 */
package com.brivetia.network.repository

import com.brivetia.network.RetrofitClient
import com.brivetia.network.request

object ActivitiesRepository {
    
    /**
     * This is built on first access, so no service is obtained until a repository function runs.
     */
    private val api by lazy { RetrofitClient.instance.getApiService() }
    
    /**
     * 获取活动作品列表
     */
    suspend fun getActivityWorks(
        activityId: String,
        isEssence: Boolean? = null,
        keyword: String? = null,
        offset: Int = 0,
        sort: String? = null,
        limit: Int = 20
    ) = request {
        api.getActivityWorks(activityId, isEssence, keyword, offset, sort, limit)
    }
    
    /**
     * 点赞活动作品
     */
    suspend fun likeWork(
        workId: String,
        activityId: String
    ) = request {
        // Both ids are sent in the map as work_id and activity_id, and workId is also passed as
        // the first argument.
        api.updateActivityWork(workId, mapOf("work_id" to workId,"activity_id" to activityId))  }
    
    /**
     * 取消点赞活动作品
     */
    suspend fun cancelLikeWork(
        workId: String,
        activityId: String
    ) = request {
        api.getActivityWork(workId, activityId)
    }

    /**
     * 获取活动详情
     */
    suspend fun getActivityDetail(
        activityId: String
    ) = request {
        api.getActivityDetail(activityId)
    }
    
    /**
     * 获取作品详情
     */
    suspend fun getWorkDetail(
        activityId: String,
        workId: String
    ) = request {
        api.getWorkDetail(activityId, workId)
    }
}
