package de.tormetra.kmp.core.domain.util

sealed interface DataError {
    /** The server gave no usable answer. */
    enum class Remote : DataError { REQUEST_TIMEOUT, NO_INTERNET, SERVER, UNAUTHORIZED, UNKNOWN }

    /** Nothing known on this device. */
    enum class Local : DataError { NOT_FOUND }
}
