/*
 * Fetches template categories and paged template lists through a lazily created file API, with
 * each call wrapped in request. Both go through ViduApi.ViduApiDefaults helpers and hand over the
 * current continuation directly via suspendCoroutineUninterceptedOrReturn.
 */
package com.brivetia.network.repository

import com.brivetia.network.RetrofitClient
import com.brivetia.model.TemplateCategories
import com.brivetia.model.TemplateList
import com.brivetia.network.ViduApi
import com.brivetia.network.request
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 模板repository
 */
object TemplatesRepository {
    private val api by lazy { RetrofitClient.getFileApi() }


    /**
     * 获取模板分类
     */
    suspend fun getTemplateCategories() = request {
        suspendCoroutineUninterceptedOrReturn<TemplateCategories> { ViduApi.ViduApiDefaults.getTemplateCategories(api, null, it, 1, null) }
    }


    /**
     * 获取模板列表
     */
    suspend fun getTemplatesList(asset_tag: String?, page: Int) = request {
        // A null asset_tag is passed through unchanged, together with the caller's page number.
        suspendCoroutineUninterceptedOrReturn<TemplateList> { ViduApi.ViduApiDefaults.getTemplatesList(api, asset_tag, page, null, 0, it, 12, null) }
    }


}
