/*
 * Carries the challenge's input and hmac strings, which Gson reads from the keys of those names.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import lombok.Getter;

import com.google.gson.annotations.SerializedName;

public class ChallengeInput {

    @Getter
    @SerializedName("input")
    String input;

    @SerializedName("hmac")
    String hmac;
}
