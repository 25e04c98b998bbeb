/*
 * Holds a build constant, API_KEY, as a fixed string literal.
 */
package de.tormetra.kmp.core.core.data

object BuildKonfig {
    val API_KEY: String = "\"\""
}
