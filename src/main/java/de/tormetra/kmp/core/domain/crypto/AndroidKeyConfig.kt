/*
 * Android key settings that carry only an alias; the keystore file fields stay null and morphPwd
 * false, since their setters are private.
 */
package de.tormetra.kmp.core.domain.crypto

data class AndroidKeyConfig(
    override val keyAlias: String
) : KeyConfig {
    override var keystorePasswordFilename: String? = null
        private set
    override var keystorePasswordDir: String? = null
        private set
    override var keystoreFilename: String? = null
        private set
    override var keystoreDir: String? = null
        private set
    override var morphPwd: Boolean = false
        private set
}
