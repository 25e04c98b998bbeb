/*
 * JVM key settings naming keystore and password file by directory and filename; morphPwd defaults
 * to true.
 */
package de.tormetra.kmp.core.domain.crypto

data class JvmKeyConfig(
    override val keyAlias: String,
    override val keystorePasswordFilename: String,
    override val keystorePasswordDir: String,
    override val keystoreFilename: String,
    override val keystoreDir: String,
    override val morphPwd: Boolean = true,
) : KeyConfig
