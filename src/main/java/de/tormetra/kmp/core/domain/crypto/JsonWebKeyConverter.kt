/*
 * Turns X.509-encoded RSA public key bytes into a JSON Web Key via modulus and exponent.
 */
package de.tormetra.kmp.core.domain.crypto

object JsonWebKeyConverter {
    fun fromRsaPublicKeyBytes(publickKeyBytes: ByteArray): JsonWebKeyUtil.JsonWebKey {
        val (n, e) = PublicKeyParser.extractRsaParameters(publickKeyBytes)
        return JsonWebKeyUtil.createRsaJwk(n, e)
    }
}
