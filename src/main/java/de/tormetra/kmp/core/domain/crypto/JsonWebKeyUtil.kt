/*
 * Builds an RSA JSON Web Key from raw modulus and exponent bytes as unpadded Base64URL; use stays
 * empty.
 */
package de.tormetra.kmp.core.domain.crypto

import kotlin.io.encoding.Base64
import kotlin.text.trim
import kotlin.text.trimEnd

object JsonWebKeyUtil {
    data class JsonWebKey(
        val kty: String,                        // z. B. "RSA"
        val n: String,                          // Modulus als Base64URL
        val e: String,                          // Exponent als Base64URL
        val use: String = "",                  // sig oder enc
    )


    fun createRsaJwk(modulus: ByteArray, exponent: ByteArray): JsonWebKey {
        /**
         * Padding is stripped, e.g. 256 modulus bytes encode to 344 characters ending in "==",
         * leaving 342.
         */
        val n = Base64.UrlSafe.encode(modulus).trimEnd('=')
        val e = Base64.UrlSafe.encode(exponent).trim('=')

        return JsonWebKey(
            kty = "RSA",
            n = n,
            e = e
        )
    }
}
