/*
 * Request describing one log upload for a pull task: its status, cos_url, encrypted version, extra
 * info, failure reason type and text, upload type and auto-log details. The annotated int fields
 * hold codes defined by UploadStatus, UploadLogFailReasonType and UploadType, and seq is
 * serialized under its own name.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class ReqUpdateLogUploadStatus {
    @SerializedName("time_stamp")
    public long timestamp;
    public long seq;
    @UploadStatus
    @SerializedName("upload_status")
    public int uploadStatus;
    @SerializedName("cos_url")
    public String cosUrl;
    @SerializedName("encrypted_version")
    public String encryptedVersion;
    @SerializedName("ext_info")
    public String extInfo;
    @SerializedName("client_info")
    public ClientInfo clientInfo;
    @SerializedName("pull_log_cmd_info")
    public PullLogCmdInfo pullLogCmdInfo;
    @UploadLogFailReasonType
    @SerializedName("reason_type")
    public int reasonType;
    @SerializedName("upload_fail_reason")
    public String uploadFailReason;
    @UploadType
    @SerializedName("upload_type")
    public int uploadType;
    @SerializedName("auto_log_info")
    public AutoLogInfo autoLogInfo;
}
