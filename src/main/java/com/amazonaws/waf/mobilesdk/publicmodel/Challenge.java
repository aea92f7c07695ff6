package com.amazonaws.waf.mobilesdk.publicmodel;

import lombok.Getter;
import lombok.Setter;

import serialization.JsonName;

@Getter
public class Challenge {
    @JsonName("challenge")
    ChallengeInput challenge;

    @Setter
    String token;

    int version;

    @JsonName("challenge_type")
    ModelTypes.ChallengeType challengeType;
}
