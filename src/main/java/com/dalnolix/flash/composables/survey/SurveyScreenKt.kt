/*
 * Shows one survey step at a time and switches among three layouts: a full-screen video player, an
 * image preview, and the normal scaffold with a progress bar and an animated page for the current
 * step. SurveyScreen keeps only UI state: the preview URL, the full-screen flag, the requested
 * orientation and the discard dialog flag. It hands every survey decision to the caller through
 * onInteraction. The system back key closes one layer at a time, full screen first and then the
 * preview. When neither is open it falls through to onBackPressed, the same path the top-bar arrow
 * takes.
 */
package com.dalnolix.flash.composables.survey

import android.content.pm.ActivityInfo
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.flash.composables.video.VideoControlsOverlay
import com.dalnolix.flash.survey.SurveyStep as Screen
import com.dalnolix.flash.survey.SurveyStep.Content
import com.dalnolix.flash.survey.SurveyStep.Result
import com.dalnolix.flash.survey.Survey
import com.dalnolix.flash.survey.SurveyEvent
import com.dalnolix.flash.survey.SurveyEvent.DiscardChangesClick
import com.dalnolix.flash.survey.SurveyEvent.DismissClick
import com.dalnolix.flash.survey.SurveyPreview

/**
 * The opt-in is needed because AnimatedContent and the with transition combinator are experimental
 * animation API.
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
fun SurveyScreen(
    survey: Survey,
    onInteraction: (SurveyEvent) -> Unit,
    dispatcher: OnBackPressedDispatcher? = null,
) {
    // These three values use rememberSaveable, so they come back after the activity is recreated.
    // The discard dialog flag uses plain remember and starts again as false.
    var previewUrl: String? by rememberSaveable { createPreviewUrlState() }
    var showDiscardDialog by remember { mutableStateOf(false) }
    var isFullScreenRequested by rememberSaveable { createFullScreenRequestedState() }
    var screenOrientation by rememberSaveable { createOrientationState() }
    val systemUiController = rememberSystemUiController()

    // currentScreenIndex must be a valid index into screenList, or this line throws
    // IndexOutOfBoundsException.
    val screen = survey.screenList[survey.currentScreenIndex]

    // Without a dispatcher no back handling is installed here, so the back key is handled outside
    // this screen.
    if (dispatcher != null) {
        BackHandler(dispatcher) {
            // Back closes the innermost layer first. A full-screen video is closed and portrait is
            // restored, then an open preview is closed. Only when neither is active does the press
            // reach onBackPressed.
            if (screen is Content.Prompted.Video && isFullScreenRequested) {
                isFullScreenRequested = false
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else if (previewUrl != null) {
                previewUrl = null
            } else {
                onBackPressed(screen, { showDiscardDialog = true }, { onInteraction(DiscardChangesClick(it)) })
            }
        }
    }

    // Runs on every composition with the saved value, so changing screenOrientation is what
    // rotates the screen. Entering full screen asks for landscape, and each way out asks for
    // portrait.
    LockScreenOrientation(orientation = screenOrientation)

    // Full screen needs both the flag and a prompted video step. A flag left true on another kind
    // of step still draws the normal layout.
    if (screen is Content.Prompted.Video && isFullScreenRequested) {
        // SideEffect runs after each successful composition of this branch, so the system bars
        // stay hidden while the video is full screen.
        SideEffect {
            systemUiController.isSystemBarsVisible = false
        }

        // This branch exists only while full screen is on, so the toggle here always turns it off
        // and returns to portrait.
        VideoControlsOverlay(
            modifier = Modifier.fillMaxSize(),
            isFullScreen = isFullScreenRequested,
            onFullScreenClick = {
                isFullScreenRequested = !isFullScreenRequested
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            },
            playerController = screen.playerController,
        )
    } else {
        // The value is copied into a local val because a delegated var cannot be smart-cast. The
        // elvis branch runs only when no preview URL is set, because ImageViewer returns Unit,
        // which is never null.
        val previewUrlValue = previewUrl
        previewUrlValue?.run {
            ImageViewer(
                url = this,
                onCloseClick = { previewUrl = null },
            )
        } ?: run {
            // Shows the system bars again and paints them white whenever the normal layout is
            // drawn, which undoes the hide from full screen.
            SideEffect {
                systemUiController.isSystemBarsVisible = true
                systemUiController.setSystemBarsColor(Color.White)
            }

            SurveyPreview {
                Surface {
                    Scaffold(
                        topBar = {
                            with(SurveyComposables2) {
                            TopAppBar(
                                title = titleText,
                                navigationIcon = {
                                    IconButton(
                                        onClick = { onBackPressed(screen, { showDiscardDialog = true }, { onInteraction(DiscardChangesClick(it)) }) },
                                        content = level1IconBack,
                                    )
                            },
                                backgroundColor = Color.White,
                            )
                            }
                        },
                    ) { paddingValues ->
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                                .padding(paddingValues),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            ProgressBar(
                                progress = survey.progress,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .zIndex(1f),
                            )

                            // The transition is keyed on the index, so it runs only when
                            // currentScreenIndex changes. The new step slides in from one full
                            // height below while the old one slides out upward. Both fade over 350
                            // ms. clip = false lets the sliding content draw outside the bounds of
                            // the size change.
                            AnimatedContent(
                                targetState = survey.currentScreenIndex,
                                transitionSpec = {
                                    (slideInVertically(tween(350)) { height -> height } + fadeIn(
                                        tween(350),
                                    ))
                                        .with(
                                            slideOutVertically(
                                                tween(350),
                                            ) { height -> -height } + fadeOut(tween(350)),
                                        )
                                        .using(SizeTransform(clip = false))
                                },
                                label = "SurveyScreenAnimatedContent",
                            ) { targetIndex ->
                                when (val currentScreen = survey.screenList[targetIndex]) {
                                    is Content -> {
                                        // Each page reads screenList with its own targetIndex, so
                                        // the outgoing step keeps drawing its own content during
                                        // the animation. Entering full screen here sets landscape,
                                        // and the next composition switches the whole screen to
                                        // the VideoControlsOverlay branch.
                                        SurveyScreen(
                                            screen = currentScreen,
                                            isFullScreen = isFullScreenRequested,
                                            onFullScreenClicked = {
                                                isFullScreenRequested = !isFullScreenRequested
                                                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                            },
                                            showPreviewClick = { url ->
                                                previewUrl = url
                                            },
                                            onInteraction = onInteraction,
                                            scope = this@AnimatedContent,
                                        )
                                    }

                                    is Result -> {
                                        // Dismissing a Result step sends DismissClick, not a
                                        // discard event.
                                        showResult(currentScreen) {
                                            onInteraction(DismissClick)
                                        }
                                    }
                                }
                            }

                        // Confirming sends DiscardChangesClick(false), and dismissing only hides
                        // the dialog. The dialog is drawn inside the Column, after the animated
                        // content.
                        if (showDiscardDialog) ConfirmDialog({ onInteraction(DiscardChangesClick(false)) }, { showDiscardDialog = false })

                        }
                    }
                }
            }
        }
    }
}

/**
 * The initial state has no preview open.
 */
private fun createPreviewUrlState() = mutableStateOf<String?>(null)

/**
 * The initial state is not full screen.
 */
private fun createFullScreenRequestedState() = mutableStateOf(false)

/**
 * Starts in portrait. Every exit from full screen sets this same value again.
 */
private fun createOrientationState() = mutableIntStateOf(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

// Result screens are left directly; any other screen asks before discarding progress.
private fun onBackPressed(screen: Screen, onShowDialog: () -> Unit, onInteraction: (Boolean) -> Unit) {
    // A Result step passes true, so DiscardChangesClick(true) is sent without a dialog. Every
    // other step only raises the dialog flag and sends nothing until the user confirms.
    when (screen) {
        is Result -> onInteraction(true)
        else -> onShowDialog()
    }
}
