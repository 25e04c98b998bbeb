/*
 * Derives a device id from DER-encoded X.509 RSA public key bytes. The bytes are parsed into an
 * RSAPublicKey and wrapped in a signature-use JWK, and the first twelve characters of the JWK's
 * Base64URL modulus are kept. An unpadded URL-safe Base64 encoder is also provided.
 */
package de.tormetra.mobile.wicloud.client.v2.sign

import android.util.Base64

import com.nimbusds.jose.jwk.KeyUse
import com.nimbusds.jose.jwk.RSAKey

import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

fun ByteArray.encodeBase64Url(): String {
    // With NO_PADDING no '=' is emitted, so trimEnd only guards the result.
    return Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        .trimEnd('=')
}

fun ByteArray.encodeToDeviceId(): String {
    val factory = KeyFactory.getInstance("RSA")
    val keySpec = X509EncodedKeySpec(this)
    // generatePublic throws if the bytes are not a valid X.509 key spec.
    val publicKey = factory.generatePublic(keySpec) as RSAPublicKey

    val deviceId = getWicloudDeviceId(publicKey)

    return deviceId
}

fun createJWK(publicKey: RSAPublicKey): RSAKey {
    return RSAKey.Builder(publicKey)
        .keyUse(KeyUse.SIGNATURE)
        .build()
}

fun getWicloudDeviceId(publicKey: RSAPublicKey): String {
    val deviceId = createJWK(publicKey).modulus.toString()

    // Die deviceId besteht aus den ersten 12 Zeichen des Base64URL-kodierten Modulus.
    return deviceId.substring(0, 12)
}
