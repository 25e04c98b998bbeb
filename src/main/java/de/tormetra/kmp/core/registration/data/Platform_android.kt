package de.tormetra.kmp.core.registration.data

/**
 * Android implementation of platform(); returns a fixed name.
 */
actual fun platform(): String = "Android"
