/*
 * Creates, looks up and deletes RSA key pairs in the Android Keystore by the alias of a KeyConfig,
 * returning the alias with the X.509-encoded public key, never the private key.
 */
package de.tormetra.kmp.core.domain.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore

/**
 * Erzeugt ein RSA-Schlüsselpaar im Android Keystore und stellt Keypair/Public Key bereit.
 */
object CryptoManager {

    private const val ANDROID_KEYSTORE = "AndroidKeyStore"

    fun generateKeyPair(config: KeyConfig): RsaKeyInfo {
        val kpg = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA,
            ANDROID_KEYSTORE
        )
        // One key serves encryption, decryption, signing and verification through OR-ed purpose
        // flags; later use is limited to the listed digests and PKCS#1 paddings.
        val spec = KeyGenParameterSpec.Builder(
            config.keyAlias, //Zugriff auf privaten Schlüssel vom Android Keystore erfolgt über Alias
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setKeySize(2048)
            .setDigests(
                KeyProperties.DIGEST_NONE,
                KeyProperties.DIGEST_SHA256,
                KeyProperties.DIGEST_SHA512
            )
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            .setUserAuthenticationRequired(false) // true → Biometrie nötig
            .build()

        // The spec must be set before generateKeyPair, which stores the pair under the alias.
        kpg.initialize(spec)
        val keyPair = kpg.generateKeyPair()

        // Der öffentliche Schlüssel kann ausgelesen werden:
        return RsaKeyInfo(config.keyAlias, keyPair.public.encoded)
    }


    fun getKeyPair(config: KeyConfig): RsaKeyInfo? {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        // The keystore must be loaded, here with null, before entries are read.
        keyStore.load(null)

        // Returns null when the alias is absent or holds no private key entry.
        val entry = keyStore.getEntry(config.keyAlias, null) as? KeyStore.PrivateKeyEntry
            ?: return null

        return RsaKeyInfo(
            keyAlias= config.keyAlias,
            publicKeyBytes = entry.certificate.publicKey.encoded
        )
    }

    fun deleteKey(config: KeyConfig) {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null)
        keyStore.deleteEntry(config.keyAlias)
    }
}
