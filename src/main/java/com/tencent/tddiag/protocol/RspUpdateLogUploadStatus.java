package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * cosSecretInfo stays null unless the response carries cos_secret_info.
 */
public final class RspUpdateLogUploadStatus {
    @JsonKey("server_time")
    public long serverTime;
    @JsonKey("cos_secret_info")
    public TmpCosSecretInfo cosSecretInfo;
    @JsonKey("upload_url")
    public String uploadUrl;
    @JsonKey("ret_code")
    public int code;
    @JsonKey("ret_msg")
    public String msg;
}
