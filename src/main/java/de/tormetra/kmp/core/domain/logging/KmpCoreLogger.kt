package de.tormetra.kmp.core.domain.logging

/**
 * Logging of the KMP core. The default of throwable sits here, so callers may pass the message alone.
 */
interface KmpCoreLogger {
    fun debug(message: String)
    fun info(message: String)
    fun warn(message: String)
    fun error(message: String, throwable: Throwable? = null)
}
