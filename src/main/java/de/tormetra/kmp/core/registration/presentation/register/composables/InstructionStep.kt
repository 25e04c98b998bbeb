package de.tormetra.kmp.core.registration.presentation.register.composables

import androidx.compose.ui.graphics.Color

/**
 * stepNumber is held as text and shown as given.
 */
data class InstructionStep(
    val stepNumber: String,
    val stepColor: Color,
    val onStepColor: Color,
    val title: String,
    val instructions: List<String>
)
