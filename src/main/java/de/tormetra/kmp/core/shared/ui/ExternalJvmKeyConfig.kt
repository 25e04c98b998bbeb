/*
 * JVM key setting; every field, including morphPwd defaulting to true, is copied unchanged into
 * JvmKeyConfig.
 */
package de.tormetra.kmp.core.shared.ui

data class ExternalJvmKeyConfig(
    override val keyAlias: String,
    val keystorePasswordFilename: String,
    val keystorePasswordDir: String,
    val keystoreFilename: String,
    val keystoreDir: String,
    val morphPwd: Boolean = true
) : ExternalKeyConfig()
