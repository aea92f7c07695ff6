/*
 * Hashes the 25-byte array given to the constructor once and keeps only the hash; equals compares
 * the hashes first, then the full arrays from getBytes.
 */
package app.signing;

import java.util.Arrays;

/**
 * Certificate bytes compared by content (the role of Play services' GoogleCertificates.CertData,
 * which play-services-basement keeps package-private). The hash comes from the first 25 bytes of
 * the value given at construction.
 */
public abstract class ByteArrayWrapper {
    public final int hash;

    public ByteArrayWrapper(byte[] value) {
        // Any other length throws, so every hash comes from exactly 25 bytes; a null array throws
        // NullPointerException when its length is read.
        if (value.length != 25) {
            throw new IllegalArgumentException("Certificate prefix must be 25 bytes, got " + value.length);
        }
        this.hash = Arrays.hashCode(value);
    }

    public abstract byte[] getBytes();

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ByteArrayWrapper)) {
            return false;
        }
        ByteArrayWrapper that = (ByteArrayWrapper) other;
        // Two wrappers with the same first 25 bytes but different getBytes results are unequal
        // even though their hashes match.
        return that.hash == hash && Arrays.equals(getBytes(), that.getBytes());
    }
}
