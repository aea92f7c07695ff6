/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.Metrics, which no
 * registry serves: the names and units of the timings TokenManager records. Only the constants
 * TokenManager uses.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class Metrics {
    private Metrics() {
    }

    public enum MetricName {
        SOLVE_DURATION,
        CHALLENGE_FETCH_DURATION,
        RETRY_COUNT,
        REFRESH_START,
        REFRESH_END,
        REFRESH_DURATION,
        SIGNAL_COLLECTION_DURATION,
        TOKEN_REQUEST_DURATION
    }

    public enum MetricUnit {
        MILLISECONDS,
        COUNT
    }
}
