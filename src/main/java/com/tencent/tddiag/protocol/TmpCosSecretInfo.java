/*
 * Credential set read from the upload status response: a secret id and key, a security token, and
 * expired_time kept as a long.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class TmpCosSecretInfo {
    @SerializedName("tmp_secret_id")
    public String secretId;
    @SerializedName("tmp_secret_key")
    public String secretKey;
    @SerializedName("xcos_security_token")
    public String securityToken;
    @SerializedName("expired_time")
    public long expiredTime;
}
