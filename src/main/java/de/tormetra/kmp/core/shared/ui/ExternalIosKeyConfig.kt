/*
 * iOS key setting carrying only the alias, mapped to IosKeyConfig.
 */
package de.tormetra.kmp.core.shared.ui

data class ExternalIosKeyConfig(override val keyAlias: String) : ExternalKeyConfig()
