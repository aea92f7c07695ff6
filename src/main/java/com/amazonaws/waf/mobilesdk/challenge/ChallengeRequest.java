/*
 * Holds the fields of one challenge request: the challenge, its solution and checksum, client and
 * domain strings, signals, an existing token and configuration entries under metrics. Each field
 * has its JSON key from SerializedName, and the fields are package-private so that the adapter in
 * this package can set them directly.
 */
package com.amazonaws.waf.mobilesdk.challenge;

import com.amazonaws.waf.mobilesdk.publicmodel.Signal;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFConfiguration;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChallengeRequest {
    @SerializedName("challenge")
    com.amazonaws.waf.mobilesdk.publicmodel.Challenge challenge;
    @SerializedName("solution")
    String solution;
    @SerializedName("checksum")
    String checksum;
    @SerializedName("client")
    String client;
    @SerializedName("domain")
    String domain;
    @SerializedName("signals")
    List<Signal> signals;
    @SerializedName("existing_token")
    String existingToken;
    @SerializedName("metrics")
    List<WAFConfiguration> metrics;

    /**
     * Left empty for the adapter's reader, which starts from this object and sets only the keys
     * found in the JSON.
     */
    public ChallengeRequest() {
    }

    public ChallengeRequest(com.amazonaws.waf.mobilesdk.publicmodel.Challenge challenge, String solution, String checksum, String client, String domain, List<Signal> signals, String existingToken, List<WAFConfiguration> metrics) {
        this.challenge = challenge;
        this.solution = solution;
        this.checksum = checksum;
        this.client = client;
        this.domain = domain;
        this.signals = signals;
        this.existingToken = existingToken;
        this.metrics = metrics;
    }
}
