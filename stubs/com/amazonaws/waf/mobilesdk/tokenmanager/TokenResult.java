/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.tokenmanager.TokenResult, which
 * no registry serves: the outcome of a token refresh, either a token (Success) or an error with
 * the last token still held (Failure).
 */
package com.amazonaws.waf.mobilesdk.tokenmanager;

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;

public abstract class TokenResult {
    WAFToken token;
    SDKError error;

    public static Success fromToken(WAFToken token, WAFConfiguration configuration) {
        Success success = new Success();
        success.token = token;
        return success;
    }

    public WAFToken getToken() {
        return token;
    }

    public SDKError getError() {
        return error;
    }

    /** True when this result holds a token with a value. */
    public boolean isValid() {
        return error == null && token != null && token.getValue() != null;
    }

    /**
     * The SDK hands the result to its metrics recorder, one of its hidden classes that this build
     * lacks; there is nothing to record to, so nothing is recorded.
     */
    public void recordMetrics(Object recorder) {
    }

    public static final class Success extends TokenResult {
    }

    public static final class Failure extends TokenResult {
        public static void setError(Failure failure, SDKError error) {
            failure.error = error;
        }

        public static void setToken(Failure failure, WAFToken token) {
            failure.token = token;
        }
    }
}
