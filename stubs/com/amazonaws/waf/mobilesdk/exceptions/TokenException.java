/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.exceptions.TokenException, which
 * no registry serves: the error TokenManager raises when it cannot get a challenge or token.
 */
package com.amazonaws.waf.mobilesdk.exceptions;

public class TokenException extends RuntimeException {
    public TokenException(String message) {
        super(message);
    }
}
