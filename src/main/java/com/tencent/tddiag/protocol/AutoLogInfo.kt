/*
 * Gson payload pairing a label and optional summary with ExtQueryInfo entries under
 * index_map_infos.
 */
package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

class AutoLogInfo(
        var label: String,
        var summary: String?,
        @SerializedName("index_map_infos")
        var queryInfoList: List<ExtQueryInfo>?
)
