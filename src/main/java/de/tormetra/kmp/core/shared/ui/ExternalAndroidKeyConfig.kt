/*
 * Android key setting carrying only the alias, mapped to AndroidKeyConfig.
 */
package de.tormetra.kmp.core.shared.ui

data class ExternalAndroidKeyConfig(override val keyAlias: String) : ExternalKeyConfig()
