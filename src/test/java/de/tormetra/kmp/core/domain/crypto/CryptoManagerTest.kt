/*
 * Checks that one RSA key pair kept under an alias in the Android key store serves every use the
 * core has for it. CryptoManager creates, reads and deletes the pair. DefaultKeyProvider hands the
 * same public key to the wicloud signer. toJsonWebKey turns it into the key that registration
 * publishes.
 */
package de.tormetra.kmp.core.domain.crypto

import de.tormetra.kmp.core.data.DefaultKeyProvider
import de.tormetra.mobile.wicloud.client.v2.sign.KeyConfig as SignKeyConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.android.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class CryptoManagerTest {

    @Before
    fun keyStore() {
        AndroidKeyStoreStandIn.install()
        // Deleting the alias after installing the store gives each run a store without this key,
        // so the opening assertNull holds even if an earlier test left one behind.
        AndroidKeyStoreStandIn.deleteKeyPair("kmp-test")
    }

    @Test
    fun keyPairInTheKeyStoreServesSigningAndRegistration() {
        val config = AndroidKeyConfig("kmp-test")
        assertNull(CryptoManager.getKeyPair(config))

        val created = CryptoManager.generateKeyPair(config)
        val read = CryptoManager.getKeyPair(config)!!
        assertArrayEquals(created.publicKey, read.publicKey)

        // the signer of the wicloud client reads the same key through the key provider, by alias
        val signKey = DefaultKeyProvider(config).getKeyPair(SignKeyConfig("any"))
        // The config passed in names "any", yet the alias returned is "kmp-test", so the
        // provider's alias comes from the AndroidKeyConfig it was built with.
        assertEquals("kmp-test", signKey.alias)
        assertArrayEquals(created.publicKey, signKey.publicKey)

        // registration publishes it as RSA JSON Web Key (exponent 65537)
        val jwk = read.toJsonWebKey()
        assertEquals("RSA", jwk.kty)
        assertEquals("AQAB", jwk.e)

        CryptoManager.deleteKey(config)
        assertNull(CryptoManager.getKeyPair(config))
    }
}
