/*
 * Shows a two-step instruction block for registration as Material cards, placed side by side on
 * wide containers and stacked on narrow ones. The step data (number, colour pair, title and bullet
 * lines) is built from the current theme and localized string resources. It is then handed
 * unchanged to either the row or the column layout. Both layouts render every step through the
 * same card. Each card composes a header, made of a circular number badge and a bold title, above
 * an indented bulleted list.
 */
package de.tormetra.kmp.core.registration.presentation.register.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import galtenor.feature.registration.presentation.generated.resources.Res
import galtenor.feature.registration.presentation.generated.resources.code_instruction_title
import galtenor.feature.registration.presentation.generated.resources.instruction_step_1_text_1
import galtenor.feature.registration.presentation.generated.resources.instruction_step_1_text_2
import galtenor.feature.registration.presentation.generated.resources.instruction_step_1_text_3
import galtenor.feature.registration.presentation.generated.resources.instruction_step_1_text_4
import galtenor.feature.registration.presentation.generated.resources.instruction_step_2_title
import galtenor.feature.registration.presentation.generated.resources.instruction_step_2_text_1
import galtenor.feature.registration.presentation.generated.resources.instruction_step_2_text_2
import galtenor.feature.registration.presentation.generated.resources.instruction_step_2_text_3

/**
 * The layout is chosen from the maximum width the parent allows, compared strictly against the
 * breakpoint. With the default of 700 dp, a 720 dp container gets the row and a container of
 * exactly 700 dp gets the column.
 */
@Composable
fun InstructionCards(
    modifier: Modifier = Modifier,
    breakpointWidth: Dp = SIDE_BY_SIDE_BREAKPOINT_DP.dp
) {
    // The steps are built once, outside the constraints scope, so whichever branch is taken
    // receives the same list.
    val steps = rememberInstructionSteps()
    BoxWithConstraints(modifier = modifier) {
        if (maxWidth > breakpointWidth) {
            InstructionCardsRow(steps = steps)
        } else {
            InstructionCardsColumn(steps = steps)
        }
    }
}

/**
 * Builds the list afresh on each call, reading theme colours and localized strings, so it can only
 * be called from a composable. Step 1 takes the primary/onPrimary pair with four lines; step 2
 * takes the secondary/onSecondary pair with three lines.
 */
@Composable
private fun rememberInstructionSteps(): List<InstructionStep> = listOf(
    InstructionStep(
        stepNumber = "1",
        stepColor = MaterialTheme.colorScheme.primary,
        onStepColor = MaterialTheme.colorScheme.onPrimary,
        title = stringResource(Res.string.code_instruction_title),
        instructions = listOf(
            stringResource(Res.string.instruction_step_1_text_1),
            stringResource(Res.string.instruction_step_1_text_2),
            stringResource(Res.string.instruction_step_1_text_3),
            stringResource(Res.string.instruction_step_1_text_4)
        )
    ),
    InstructionStep(
        stepNumber = "2",
        stepColor = MaterialTheme.colorScheme.secondary,
        onStepColor = MaterialTheme.colorScheme.onSecondary,
        title = stringResource(Res.string.instruction_step_2_title),
        instructions = listOf(
            stringResource(Res.string.instruction_step_2_text_1),
            stringResource(Res.string.instruction_step_2_text_2),
            stringResource(Res.string.instruction_step_2_text_3)
        )
    )
)

@Composable
private fun InstructionCardsRow(steps: List<InstructionStep>, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights share the row's width after spacing. At 1000 dp with two cards and one 16
        // dp gap, each card gets (1000 − 16) / 2 = 492 dp.
        steps.forEach { step ->
            InstructionCard(step = step, modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun InstructionCardsColumn(steps: List<InstructionStep>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // No weight is given here, so each card takes the full column width through its own
        // fillMaxWidth.
        steps.forEach { step -> InstructionCard(step = step) }
    }
}

@Composable
private fun InstructionCard(
    step: InstructionStep,
    modifier: Modifier = Modifier,
    cardHeight: Dp = DEFAULT_CARD_HEIGHT,
    elevation: Dp = DEFAULT_CARD_ELEVATION
) {
    // The fixed height, 200 dp by default, applies in both layouts, so cards of the same height
    // line up in the row. The card does not grow to fit longer text.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(cardHeight),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            InstructionCardHeader(
                stepNumber = step.stepNumber,
                stepColor = step.stepColor,
                onStepColor = step.onStepColor,
                title = step.title
            )
            // The 32 dp start inset equals the 24 dp badge plus the 8 dp header spacing, which
            // makes the bullets start under the title text rather than under the badge.
            InstructionList(
                instructions = step.instructions,
                modifier = Modifier.padding(start = 32.dp)
            )
        }
    }
}

@Composable
private fun InstructionCardHeader(
    stepNumber: String,
    stepColor: Color,
    onStepColor: Color,
    title: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StepNumberBadge(
            stepNumber = stepNumber,
            backgroundColor = stepColor,
            contentColor = onStepColor
        )
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun StepNumberBadge(
    stepNumber: String,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier
) {
    // The badge is a fixed 24 dp circle. The Box centres the number label inside it regardless of
    // the label's length.
    Surface(
        modifier = modifier.size(24.dp),
        shape = CircleShape,
        color = backgroundColor
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = stepNumber,
                style = MaterialTheme.typography.labelMedium,
                color = contentColor
            )
        }
    }
}

@Composable
private fun InstructionList(instructions: List<String>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each string becomes its own Text line, prefixed with a bullet and a space. An empty list
        // draws no lines.
        instructions.forEach { instruction ->
            Text(
                text = "• $instruction",
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * The breakpoint is kept as a plain number and turned into dp in InstructionCards' default
 * argument, so callers can pass a different width. The card height and elevation defaults are
 * already dp values.
 */
private const val SIDE_BY_SIDE_BREAKPOINT_DP = 700
private val DEFAULT_CARD_HEIGHT = 200.dp
private val DEFAULT_CARD_ELEVATION = 4.dp
