/*
 * Serializable record of a work entered in an activity, linking its creation, social media post
 * and related task.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so JSON missing any key still decodes; four use SerialName for
 * snake_case keys.
 */
@Serializable
data class ActivitiesWorksVO(
    /*活动id*/
    @SerialName("activity_id")
    val activityId: String? = null,
    /*活动使用的作品信息*/
    val creation: Creation? = null,
    /*用户命名*/
    val description: String? = null,
    /*社交媒体链接*/
    @SerialName("social_media_link")
    val socialMediaLink: String? = null,
    /*标题*/
    val title: String? = null,
    /*提交内容的类型，对应社交媒体类型*/
    val type: String? = null,
    /*活动关联参与的作品id*/
    @SerialName("related_creation_id")
    val relatedCreationId: String? = null,
    /*对应的关联工单id*/
    @SerialName("related_task_id")
    val relatedTaskId: String? = null
)
