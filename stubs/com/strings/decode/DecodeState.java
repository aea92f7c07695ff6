/*
 * Stand-in for the AWS WAF mobile SDK's string-decoder state (com.strings.decode.DecodeState), which
 * no registry serves. It only holds the fields the obfuscated decoder in ChallengeAdapter touches.
 * The decoder is deliberately not rebuilt: nothing here decodes the client's hidden strings.
 */
package com.strings.decode;

public final class DecodeState {
    public int position;
    public int index;
    public char current;
    public char previous;
}
