package de.tormetra.mobile.wicloud.client.v2.sign

/**
 * Interface für Signierzugriffe.
 *
 * Dient als Abstraktion zum Signieren von Datenblöcken mit privaten Schlüsseln.
 *
 * Zusätzlich wird ein einfaches Infrastrukturelement bereitgestellt:
 * **die Base64-Kodierung** von Signaturen.
 *
 * ## Beispiel
 * ```kotlin
 * val signer = RequestSignerFactory.create(keySource, config)
 * val sig = signer.sign(config.keyAlias, "hello".encodeToByteArray())
 * println(with(signer) { sig.encodeBase64Url() })
 * ```
 *
 */
interface Signer {
    /**
     * Erstellt eine digitale Signatur für [data] unter Verwendung des privaten Schlüssels mit Alias [keyAlias].
     *
     * @param keyAlias Alias des privaten Schlüssels, der für die Signatur verwendet werden soll
     * @param data Byte-Array, dessen digitale Signatur erzeugt werden soll
     * @return Signatur als Byte-Array (z. B. DER-/Raw-Format gemäß Implementierung)
     * @throws SignatureException Bei Fehlern während der Signaturerstellung
     */
    fun sign(keyAlias: String, data: ByteArray): ByteArray
    /**
     * Drops state kept between calls. In the Android signer this empties the key cache, so the
     * next sign reads the Keystore again.
     */
    fun clear()

    /**
     * Enkodiert Bytes zu einem Base64-String.
     */
    fun ByteArray.encodeBase64Url(): String
}
