/*
 * Renders one survey step in a flat RoundedCard and picks the view by step type. Prompted steps go
 * to SurveyQuestion, and Syncing shows the shimmer placeholder. Error shows ErrorState, whose
 * retry sends TryAgainClick with the step id. Any other Content leaves the card empty.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalnolix.flash.survey.SurveyEvent
import com.dalnolix.flash.survey.SurveyStep

@Composable
fun SurveyScreen(
    screen: SurveyStep.Content,
    isFullScreen: Boolean,
    onFullScreenClicked: () -> Unit,
    showPreviewClick: (String) -> Unit,
    onInteraction: (SurveyEvent) -> Unit,
    scope: AnimatedVisibilityScope? = null
) {
    val padding = 16.dp
    val scrollStateSetup =
        rememberScrollState()

    // Video and user prompt screens are not wrapped in a vertical scroll
    val modifierChosen =
        if (screen is SurveyStep.Content.Prompted.Video || screen is SurveyStep.Content.Prompted.UserPrompt) {
            Modifier
        } else {
            Modifier.verticalScroll(scrollStateSetup)
        }
    // Padding comes after verticalScroll, so the 16 dp top and bottom gap sits inside the scrolled
    // content and moves with it. Horizontal padding is zero.
    val content = Modifier
        .fillMaxSize()
        .then(modifierChosen)
        .padding(0.dp, padding)

    RoundedCard(modifier = content) {
        when (screen) {
            is SurveyStep.Content.Prompted -> SurveyQuestion(
                screen,
                isFullScreen,
                onInteraction,
                onFullScreenClicked,
                showPreviewClick,
                scope
            )

            is SurveyStep.Content.Status.Syncing -> PlaceholderBox()
            is SurveyStep.Content.Status.Error -> {
                // Keyed on onInteraction and screen, so ErrorState gets the same lambda across
                // recompositions and a new one only when either changes.
                val onTryAgain = remember(onInteraction, screen) {
                    { onInteraction(SurveyEvent.TryAgainClick(screen.id)) }
                }

                ErrorState(
                    modifier = Modifier.padding(padding),
                    onTryAgainClick = onTryAgain
                )

            }

            else -> Unit
        }
    }
}
