/*
 * Holds a challenge as Gson reads it from JSON: its nested input, a settable token, a version
 * number and a challenge type.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import lombok.Getter;
import lombok.Setter;

import com.google.gson.annotations.SerializedName;

@Getter
public class Challenge {
    @SerializedName("challenge")
    ChallengeInput challenge;

    @Setter
    String token;

    int version;

    @SerializedName("challenge_type")
    ModelTypes.ChallengeType challengeType;
}
