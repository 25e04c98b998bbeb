/*
 * Sealed base, so the when in mapToKeyConfig covers every key setting without an else branch.
 */
package de.tormetra.kmp.core.shared.ui

sealed class ExternalKeyConfig {
    abstract val keyAlias: String
}
