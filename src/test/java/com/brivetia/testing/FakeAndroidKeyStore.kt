/*
 * Backs the Android Keystore with a plain map for JVM tests. install() adds ProviderImpl once, and
 * its service entries name KeyStoreImpl and AesKeyGenerator, which JCA then creates on request.
 * AesKeyGenerator makes a real AES key through the JDK's SunJCE provider and files it in the
 * shared keys map under the alias from its KeyGenParameterSpec. KeyStoreImpl answers lookups from
 * that same map, so a key generated once is later found by its alias.
 */
package com.brivetia.testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The Android Keystore is a device service that Robolectric doesn't have; the app's encrypted store
 * (EncryptedSharedPreferences) asks it for an AES master key. This registers an in-memory provider
 * under the same name, so the store works in tests.
 */
object FakeAndroidKeyStore {
    /**
     * Every KeyStoreImpl and AesKeyGenerator instance shares this map, and it lasts for the whole
     * JVM; only engineDeleteEntry removes an entry.
     */
    private val keys = mutableMapOf<String, Key>()

    fun install() {
        // A second call finds the provider and adds nothing. addProvider puts it last, so an AES
        // request that names no provider still reaches an earlier one.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(ProviderImpl())
    }

    class ProviderImpl : Provider("AndroidKeyStore", 1.0, "in-memory keystore for tests") {
        init {
            put("KeyStore.AndroidKeyStore", KeyStoreImpl::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    /**
     * Holds secret keys only: certificate and raw-byte entries throw, chains are null and
     * passwords are ignored. load and store do nothing, since the map is the only storage.
     */
    class KeyStoreImpl : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A spec built without a key size reports a non-positive value, so the 256-bit default
            // holds.
            if (spec.keySize > 0) size = spec.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineGenerateKey(): SecretKey {
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(size)
            // With no spec the alias is null, so the key is returned but stored nowhere.
            return generator.generateKey().also { key -> alias?.let { keys[it] = key } }
        }
    }
}
