package de.tormetra.mobile.wicloud.client.v2.sign

/**
 * Container für Schlüsselinformationen (Public/Private Key).
 *
 * Repräsentiert Rückgabewert von [KeyProvider.getKeyPair].
 * Enthält keine Zertifikate, nur rohe Key-Bytes.
 *
 * **Hinweis:** [privateKey] ist optional.
 *
 * @property alias Logischer Alias des Keys
 * @property publicKey Öffentlicher Schlüssel (X.509/ DER-Bytes)
 * @property privateKey Privater Schlüssel oder null
 */
data class SignKeyInfo(
    val alias: String,
    val publicKey: ByteArray,
    val privateKey: ByteArray? = null
)
