/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.publicmodel.WAFConfiguration,
 * which no registry serves. Despite the name it is not the client set-up (that is
 * token.WAFConfiguration): ChallengeAdapter reads and writes it as one metric entry (kind, value,
 * mode) and ChallengeRequest sends a list of them as its metrics.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import com.google.gson.JsonElement;

public class WAFConfiguration {
    ModelTypes.ConfigKind kind;
    JsonElement value;
    ModelTypes.ConfigMode mode;

    public WAFConfiguration() {
    }
}
