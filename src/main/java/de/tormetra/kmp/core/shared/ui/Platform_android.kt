package de.tormetra.kmp.core.shared.ui

/**
 * The actual counterpart of the shared platform() declaration; it always returns this fixed label.
 */
actual fun platform(): String = "Android"
