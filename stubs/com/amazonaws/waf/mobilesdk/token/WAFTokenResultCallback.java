/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.token.WAFTokenResultCallback,
 * which no registry serves: called with the token, or with the error when there is none.
 */
package com.amazonaws.waf.mobilesdk.token;

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

public interface WAFTokenResultCallback {
    void onTokenResult(WAFToken token, SDKError error);
}
