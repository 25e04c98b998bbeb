package de.tormetra.kmp.core.registration.presentation.register.composables

import androidx.compose.ui.graphics.Color

/**
 * File-private. stepNumber is held as text and shown as given.
 */
private data class InstructionStep(
    val stepNumber: String,
    val stepColor: Color,
    val onStepColor: Color,
    val title: String,
    val instructions: List<String>
)
