/*
 * Passes the first 25 bytes to ByteArrayWrapper for the hash and keeps the whole array, without
 * copying it, for getBytes and equals.
 */
package app.signing;

import java.util.Arrays;

/**
 * A package's signing certificate held in full and compared by content (the role of
 * play-services-basement's package-private GoogleCertificates zzk).
 */
public final class SignatureWrapper extends ByteArrayWrapper {

    private final byte[] bytes;

    public SignatureWrapper(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
