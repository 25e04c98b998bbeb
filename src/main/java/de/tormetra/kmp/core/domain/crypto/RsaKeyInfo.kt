package de.tormetra.kmp.core.domain.crypto

import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey

/**
 * RSA key pair of the device under its key store alias. The private key of the Android key store
 * cannot be exported, so privateKey stays null there; signing goes through the alias.
 */
class RsaKeyInfo(
    keyAlias: String,
    publicKeyBytes: ByteArray,
    val privateKey: ByteArray? = null
) {
    val alias: String = keyAlias

    /** X.509 (DER) encoding of the public key. */
    val publicKey: ByteArray = publicKeyBytes
}

/**
 * The public key as the JSON Web Key that wicloud registers.
 */
fun RsaKeyInfo.toJsonWebKey(): JSONWebKey {
    val jwk = JsonWebKeyConverter.fromRsaPublicKeyBytes(publicKey)
    return JSONWebKey(kty = jwk.kty, n = jwk.n, e = jwk.e)
}
