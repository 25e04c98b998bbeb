/*
 * Reads an X.509-encoded RSA public key and returns modulus and exponent as unsigned big-endian
 * bytes for JWK encoding.
 */
package de.tormetra.kmp.core.domain.crypto

import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

object PublicKeyParser {

    fun extractRsaParameters(publicKeyBytes: ByteArray): Pair<ByteArray, ByteArray> {
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(publicKeyBytes)) as RSAPublicKey

        val modulus = stripLeadingZero(publicKey.modulus.toByteArray())
        val exponent = stripLeadingZero(publicKey.publicExponent.toByteArray())

        return Pair(modulus, exponent)
    }

    /**
     * BigInteger.toByteArray adds a zero sign byte when the top bit is set, so a 2048-bit modulus
     * gives 257 bytes, cut here to 256.
     */
    private fun stripLeadingZero(bytes: ByteArray): ByteArray {
        return if (bytes.isNotEmpty() && bytes[0] == 0.toByte()) {
            bytes.copyOfRange(1, bytes.size)
        } else {
            bytes
        }
    }
}
