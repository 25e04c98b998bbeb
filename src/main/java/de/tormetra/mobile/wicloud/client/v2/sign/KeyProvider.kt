package de.tormetra.mobile.wicloud.client.v2.sign

/**
 * Interface für Schlüsselquellen.
 *
 * Implementierungen können Keys aus verschiedenen Quellen beziehen,
 * z. B. In-Memory oder Android Keystore.
 *
 * Bestandteil der Konfigurationsschicht. Ermöglicht das **Bereitstellen
 * bestehender Keys** über [getKeyPair], um die Signer-Library entkoppelt von
 * Key-Management-Logik zu halten.
 */
interface KeyProvider {
    /**
     * Liefert den Schlüssel für den angegebenen [config].
     *
     * @param config Zugriffs- oder Generierungsparameter
     * @return Struktur mit alias, publicKey und ggf. privateKey
     */
    fun getKeyPair(config: KeyConfig): SignKeyInfo
}
