package de.tormetra.kmp.core.designsystem

actual fun platform(): String = "Android"
