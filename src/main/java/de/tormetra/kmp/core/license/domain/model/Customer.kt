/*
 * Customer record nested in License, with value-based equality.
 */
package de.tormetra.kmp.core.license.domain.model

data class Customer(
    val id: String,
    val name: String,
    val locale: String
)
