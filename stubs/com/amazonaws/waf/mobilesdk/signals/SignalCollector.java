/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.signals.SignalCollector, which no
 * registry serves. The SDK's device-signal collection is its own hidden code and is not rebuilt
 * here, so no signals are collected and the list is empty.
 */
package com.amazonaws.waf.mobilesdk.signals;

import android.content.Context;

import com.amazonaws.waf.mobilesdk.publicmodel.Signal;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class SignalCollector {
    private SignalCollector() {
    }

    public static List<Signal> collect(Context context, WAFConfiguration configuration) {
        return new ArrayList<>();
    }
}
