/*
 * Upload status response with server time, the credentials in cosSecretInfo, an upload URL and the
 * ret_code and ret_msg pair.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class RspUpdateLogUploadStatus {
    @SerializedName("server_time")
    public long serverTime;
    @SerializedName("cos_secret_info")
    public TmpCosSecretInfo cosSecretInfo;
    @SerializedName("upload_url")
    public String uploadUrl;
    @SerializedName("ret_code")
    public int code;
    @SerializedName("ret_msg")
    public String msg;
}
