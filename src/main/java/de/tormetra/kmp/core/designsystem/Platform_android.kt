/*
 * Names the running platform; this Android variant returns a fixed string.
 */
package de.tormetra.kmp.core.designsystem

fun platform(): String = "Android"
