/*
 * Extension that shows a toast chosen by the exception's code; JvmName gives Java callers the
 * class ViduExceptionKt.
 */
@file:JvmName("ViduExceptionKt")

package com.brivetia.creatortool.bean

import com.brivetia.creatortool.StringRes
import com.brivetia.utils.ToastUtils

fun ViduException.showToast() {
    // Any code not listed falls back to the same server-error text as SERVER_ERROR.
    when(code) {
        ViduExceptionCode.SERVER_ERROR -> ToastUtils.showResId(StringRes.c_net_server_err)
        ViduExceptionCode.NET_ERROR -> ToastUtils.showResId(StringRes.c_net_err)
        ViduExceptionCode.UPLOAD_IMG_ERROR -> ToastUtils.showResId(StringRes.c_img_upload_failed)
        else -> ToastUtils.showResId(StringRes.c_net_server_err)
    }
}
