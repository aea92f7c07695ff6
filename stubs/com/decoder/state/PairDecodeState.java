/*
 * Stand-in for the AWS WAF mobile SDK's string-decoder state (com.decoder.state.PairDecodeState),
 * which no registry serves. It only holds the field ContentEntryAdapter's decoder touches.
 * The decoder is deliberately not rebuilt: nothing here decodes the client's hidden strings.
 */
package com.decoder.state;

public final class PairDecodeState {
    public int position;
}
