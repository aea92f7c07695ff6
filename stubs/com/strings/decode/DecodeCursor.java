/*
 * Stand-in for the AWS WAF mobile SDK's string-decoder cursor (com.strings.decode.DecodeCursor), which
 * no registry serves. It only holds the field ChallengeRequestAdapter's decoder touches.
 * The decoder is deliberately not rebuilt: nothing here decodes the client's hidden strings.
 */
package com.strings.decode;

public final class DecodeCursor {
    public int position;
}
