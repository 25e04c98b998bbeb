/*
 * Common key settings; only keyAlias is required, keystore file fields may be null.
 */
package de.tormetra.kmp.core.domain.crypto

interface KeyConfig {
    val keyAlias: String
    val keystorePasswordFilename: String?
    val keystorePasswordDir: String?
    val keystoreFilename: String?
    val keystoreDir: String?
    val morphPwd: Boolean
}
