/*
 * Holds one constant string in a singleton object for the shared UI module.
 */
package de.tormetra.kmp.core.sharedui

object BuildKonfig {
    val API_KEY: String = "\"\""
}
