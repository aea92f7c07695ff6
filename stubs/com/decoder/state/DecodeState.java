/*
 * Stand-in for the AWS WAF mobile SDK's string-decoder state (com.decoder.state.DecodeState), which
 * no registry serves. It only holds the members SerializedRecordAdapter's decoder touches.
 * The decoder is deliberately not rebuilt: nothing here decodes the client's hidden strings.
 */
package com.decoder.state;

public final class DecodeState {
    public int position;
    public int index;

    /**
     * The real routine unpacks the encoded text with the key; this stand-in decodes nothing and
     * returns a copy of the input unchanged (an empty array for null input).
     */
    public static char[] prepareBuffer(long key, char[] input, int count) {
        return input == null ? new char[0] : input.clone();
    }
}
