package de.tormetra.kmp.core.shared.ui

/**
 * Names the platform; on Android it always returns this fixed label.
 */
fun platform(): String = "Android"
