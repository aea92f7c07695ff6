package com.brivetia.network.repository

import com.brivetia.network.RetrofitClient
import com.brivetia.network.request

/**
 * 模板repository
 */
object TemplatesRepository {
    /**
     * The service is created lazily on first use, not when the object loads.
     */
    private val api by lazy { RetrofitClient.getFileApi() }


    /**
     * 获取模板分类
     */
    suspend fun getTemplateCategories() = request {
        api.getTemplateCategories()
    }


    /**
     * 获取模板列表
     */
    suspend fun getTemplatesList(asset_tag: String, page: Int) = request {
        api.getTemplatesList(asset_tag, page)
    }


}
