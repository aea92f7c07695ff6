/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.ValuePair, which no
 * registry serves: the two strings ValuePairAdapter reads and writes.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class ValuePair {
    String first;
    String second;

    public ValuePair() {
    }
}
