/*
 * Adapts CryptoManager's key pair into the SignKeyInfo that the signing client expects, looking
 * the pair up by the KeyConfig given at construction; when no pair is found it returns an empty
 * alias, a zero-length public key and a null private key.
 */
package de.tormetra.kmp.core.data

import de.tormetra.kmp.core.domain.crypto.CryptoManager
import de.tormetra.kmp.core.domain.crypto.KeyConfig
import de.tormetra.mobile.wicloud.client.v2.sign.KeyProvider
import de.tormetra.mobile.wicloud.client.v2.sign.SignKeyInfo

class DefaultKeyProvider(private val keyConfig: KeyConfig) : KeyProvider {
    override fun getKeyPair(config: de.tormetra.mobile.wicloud.client.v2.sign.KeyConfig): SignKeyInfo {
        val keyPair = CryptoManager.getKeyPair(keyConfig)
        return SignKeyInfo(
            keyPair?.alias ?: "",
            keyPair?.publicKey ?: ByteArray(0),
            keyPair?.privateKey
        )
    }
}
