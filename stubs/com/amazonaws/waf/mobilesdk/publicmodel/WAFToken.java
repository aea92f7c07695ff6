/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.WAFToken, which no
 * registry serves: the token TokenManager gets from the WAF and hands to its callbacks.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class WAFToken {
    private String value;

    public WAFToken() {
    }

    public WAFToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
