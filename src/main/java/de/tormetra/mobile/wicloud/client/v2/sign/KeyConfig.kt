package de.tormetra.mobile.wicloud.client.v2.sign

/**
 * Parameter für Key-Zugriff und Initialisierung.
 *
 * Bestandteil der Konfigurationsschicht. Wird typischerweise von der
 * Library verwendet, um zu ermitteln, wie ein bestimmter Key aufgelöst oder
 * erzeugt wird.
 *
 * ## Beispiel
 * ```kotlin
 * val config = KeyConfig(keyAlias = "signing-key")
 * val provider: KeyProvider = MyKeyProvider()
 * val keyInfo = provider.getKeyPair(config)
 * ```
 *
 * @property keyAlias Alias des Keys (z. B. für Keystore)
 */
data class KeyConfig(
    val keyAlias : String
)
