/*
 * Query entry whose constructor clips each field with cutTo before serialization. The key and
 * source are capped at 128, while extInfo and jumpUrl are capped at 512 and stay null when null.
 */
package com.tencent.tddiag.protocol

import com.tencent.tddiag.util.RequestUtil.cutTo

import com.google.gson.annotations.SerializedName

class ExtQueryInfo(
        queryKey: String,
        source: String,
        extInfo: String? = null,
        jumpUrl: String? = null
) {

    @SerializedName("index_key")
    val queryKey = queryKey.cutTo(128)

    val source = source.cutTo(128)

    @SerializedName("ext_info")
    val extInfo = extInfo?.cutTo(512)

    @SerializedName("jump_url")
    val jumpUrl = jumpUrl?.cutTo(512)

}
