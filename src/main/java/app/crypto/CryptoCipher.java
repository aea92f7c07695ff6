/*
 * Single-method contract that maps bytes plus int flags to bytes and may throw
 * GeneralSecurityException.
 */
package app.crypto;

import java.security.GeneralSecurityException;

public interface CryptoCipher
{
    byte[] encrypt(final byte[] data, final int flags) throws GeneralSecurityException;
}
