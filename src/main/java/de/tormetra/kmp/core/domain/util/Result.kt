package de.tormetra.kmp.core.domain.util

/**
 * Outcome of a repository call: the data, or the error that kept it from coming.
 */
sealed interface Result<out D, out E> {
    data class Success<out D>(val data: D) : Result<D, Nothing>
    data class Failure<out E>(val error: E) : Result<Nothing, E>
}

fun <D, E> Result<D, E>.getOrNull(): D? = (this as? Result.Success)?.data
