/*
 * Lists the accepted signature constants; checks may use only entry zero.
 */
package app.signing;

public abstract class AllowedSignatures {
    public static final ByteArrayWrapper[] allowedSignatures = new ByteArrayWrapper[]{SignatureConstants.FIRST_SIGNATURE, SignatureConstants.SECOND_SIGNATURE};
}
