package de.tormetra.mobile.wicloud.client.v2.sign

import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Android-Implementierung des [Signer]-Interface.
 *
 * Nutzt Android Keystore für sichere Verwaltung der privaten Schlüssel.
 *
 * @param keyProvider Key-Provider
 * @param config Konfiguration für den Key (z. B. KeyAlias)
 */
internal class AndroidSigner(
    private val keyProvider: KeyProvider,
    private val config: KeyConfig
) : Signer {

    /**
     * Volatile so that a key cached by one thread is seen by other threads without taking the
     * lock.
     */
    @Volatile
    private var cachedPrivateKey: PrivateKey? = null

    /**
     * Lädt den privaten Schlüssel aus dem Android Keystore über den Alias (lazy + synchronized).
     *
     * Verwendet thread-sicheren Lazy-Cache, um redundante Keystore-Zugriffe zu vermeiden.
     * Wird intern von [sign] benutzt, um eingehende Datenblöcke zu signieren.
     *
     * @return Der zum Signieren verwendete [PrivateKey]-Handle
     * @throws IllegalStateException wenn Schlüssel nicht gefunden
     */
    private fun loadPrivateKeyHandle(): PrivateKey {
        // Double-checked: the lock is taken only while nothing is cached, so the Keystore is read
        // once until clear runs.
        return cachedPrivateKey ?: synchronized(this) {
            cachedPrivateKey ?: run {
                val ks = KeyStore.getInstance("AndroidKeyStore").apply {
                    // The AndroidKeyStore must be loaded, with null, before any entry can be read.
                    load(null)
                }

                // Im Android Keystore wird der Schlüssel über den Alias gefunden
                val privateKey = ks.getEntry(config.keyAlias, null) as? KeyStore.PrivateKeyEntry
                    ?: error("Keystore entry not found")

                // A missing alias or an entry that is not a private key entry has already thrown
                // IllegalStateException, so only a real key gets cached.
                privateKey.privateKey.also {
                    // Caching innerhalb der Klasse
                    cachedPrivateKey = it
                }
            }
        }
    }

    override fun sign(keyAlias: String, data: ByteArray): ByteArray {
        val key = loadPrivateKeyHandle()
        // A new Signature is made per call, since one instance must not be shared across threads.
        val sign = Signature.getInstance("SHA256withRSA")
        sign.initSign(key)
        sign.update(data)
        return sign.sign()
    }

    override fun clear() {
        // The next sign call loads the key from the Keystore again.
        cachedPrivateKey = null
    }

    @OptIn(ExperimentalEncodingApi::class)
    override fun ByteArray.encodeBase64Url(): String = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT).encode(this)
}
