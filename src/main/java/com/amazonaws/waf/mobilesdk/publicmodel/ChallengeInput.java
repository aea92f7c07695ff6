package com.amazonaws.waf.mobilesdk.publicmodel;

import lombok.Getter;

import serialization.JsonName;

/**
 * Holds the challenge input and its hmac. Only input has a getter.
 */
public class ChallengeInput {

    @Getter
    @JsonName("input")
    String input;

    @JsonName("hmac")
    String hmac;
}
