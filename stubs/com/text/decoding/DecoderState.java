/*
 * Stand-in for the AWS WAF mobile SDK's string-decoder state (com.text.decoding.DecoderState), which
 * no registry serves. It only holds the fields TokenManager's decoder touches.
 * The decoder is deliberately not rebuilt: nothing here decodes the client's hidden strings.
 */
package com.text.decoding;

public final class DecoderState {
    public int index;
    public char current;
}
