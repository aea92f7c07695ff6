/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.Signal, which no
 * registry serves: one device signal sent with a token request. Its fields belong to the SDK's
 * hidden signal collector and are not known here, so it has none.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class Signal {
}
