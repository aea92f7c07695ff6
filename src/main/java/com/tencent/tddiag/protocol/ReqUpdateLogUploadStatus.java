package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * uploadStatus, reasonType and uploadType are ints limited by their annotations. Unset int fields
 * default to 0, so 0 is sent unless each is assigned.
 */
public final class ReqUpdateLogUploadStatus {
    @JsonKey("time_stamp")
    public long timestamp;
    public long seq;
    @UploadStatus
    @JsonKey("upload_status")
    public int uploadStatus;
    @JsonKey("cos_url")
    public String cosUrl;
    @JsonKey("encrypted_version")
    public String encryptedVersion;
    @JsonKey("ext_info")
    public String extInfo;
    @JsonKey("client_info")
    public ClientInfo clientInfo;
    @JsonKey("pull_log_cmd_info")
    public PullLogCmdInfo pullLogCmdInfo;
    @UploadLogFailReasonType
    @JsonKey("reason_type")
    public int reasonType;
    @JsonKey("upload_fail_reason")
    public String uploadFailReason;
    @UploadType
    @JsonKey("upload_type")
    public int uploadType;
    @JsonKey("auto_log_info")
    public AutoLogInfo autoLogInfo;
}
