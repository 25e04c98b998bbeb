/*
 * Holds the registration screen's display state as one immutable value, so every change means
 * building a new instance, typically with copy.
 */
package de.tormetra.kmp.core.registration.presentation.register

import de.tormetra.kmp.core.presentation.util.UiText

/**
 * Defaults describe a blank start: the token, state and device id are empty text, isTokenEmpty
 * starts true to match, and the licence counts as valid until set otherwise.
 */
data class RegistrationState(
    val isLoading: Boolean = false,
    val errorMessage: UiText? = null,
    val showRetryButton: Boolean = false,
    val token: UiText = UiText.DynamicString(""),
    val state: UiText = UiText.DynamicString(""),
    val isRegistered: Boolean = false,
    val isTokenEmpty: Boolean = true,
    val tokenLink: String? = null,
    val deviceId: UiText = UiText.DynamicString(""),
    val isLicenceValid: Boolean = true,
)
