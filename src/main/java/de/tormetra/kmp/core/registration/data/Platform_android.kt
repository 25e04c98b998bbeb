/*
 * Supplies the fixed platform name string "Android".
 */
package de.tormetra.kmp.core.registration.data

fun platform(): String = "Android"
