/*
 * Stand-in for the AWS WAF mobile SDK's string-decoder cursor (com.runtime.decoder.DecodeCursor),
 * which no registry serves. It only holds the field ValuePairAdapter's decoder touches.
 * The decoder is deliberately not rebuilt: nothing here decodes the client's hidden strings.
 */
package com.runtime.decoder;

public final class DecodeCursor {
    public int index;
}
