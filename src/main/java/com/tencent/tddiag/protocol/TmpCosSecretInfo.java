package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * The string fields stay null when absent, and expiredTime is a long.
 */
public final class TmpCosSecretInfo {
    @JsonKey("tmp_secret_id")
    public String secretId;
    @JsonKey("tmp_secret_key")
    public String secretKey;
    @JsonKey("xcos_security_token")
    public String securityToken;
    @JsonKey("expired_time")
    public long expiredTime;
}
