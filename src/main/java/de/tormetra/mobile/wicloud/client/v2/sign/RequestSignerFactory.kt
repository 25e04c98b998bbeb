package de.tormetra.mobile.wicloud.client.v2.sign

/**
 * Factory zum Erzeugen eines [Signer]-Interface.
 *
 * Ermöglicht Instanziieren der Android-Implementierung
 *
 */
object RequestSignerFactory {
    /**
     * Each call returns a new signer with its own empty key cache.
     */
    fun create(
        keyProvider: KeyProvider,
        config: KeyConfig
    ): Signer = AndroidSigner(keyProvider, config)
}
