/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.SDKError, which no
 * registry serves: the error TokenManager hands to its callbacks when no token could be had.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class SDKError {
    public static final SDKError NETWORK_UNAVAILABLE = new SDKError("Network unavailable", null);

    private final String message;
    private final Throwable cause;

    public SDKError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public static SDKError fromException(Throwable exception) {
        return new SDKError(String.valueOf(exception), exception);
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "SDKError: " + message;
    }

    /** The retry limit was reached; carries the last error seen. */
    public static class RetriesExhausted extends SDKError {
        private final SDKError lastError;

        public RetriesExhausted(SDKError lastError) {
            super("Retries exhausted" + (lastError == null ? "" : ": " + lastError.getMessage()),
                    lastError == null ? null : lastError.getCause());
            this.lastError = lastError;
        }

        public SDKError getLastError() {
            return lastError;
        }
    }
}
