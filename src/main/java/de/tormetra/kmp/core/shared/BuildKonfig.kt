package de.tormetra.kmp.core.shared

/** Build configuration values. */
object BuildKonfig {
    /**
     * Value holds the two quote characters; it is not empty.
     */
    val API_KEY: String = "\"\""
}
