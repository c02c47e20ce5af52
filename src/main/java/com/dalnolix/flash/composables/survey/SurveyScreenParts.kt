/*
 * Two survey screen helpers. LockScreenOrientation forces the hosting activity into one
 * orientation for as long as it stays composed, finding the activity by unwrapping the context.
 * ProgressBar draws survey progress as a linear bar in the palette's accent and track colours.
 */
package com.dalnolix.flash.composables.survey

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dalnolix.app.presentation.ColorPalette

/**
 * Holds the activity at the given orientation while composed, then restores the one it had.
 */
@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    // Keyed on orientation: a new value disposes the old effect, which restores the prior
    // orientation before the new one is applied.
    DisposableEffect(orientation) {
        val activity = context.findActivity()
        // The orientation is read before it is overwritten so onDispose can put it back. If no
        // activity is found, this stays null and nothing is changed or restored.
        val original = activity?.requestedOrientation
        activity?.requestedOrientation = orientation
        onDispose { if (original != null) activity?.requestedOrientation = original }
    }
}

/**
 * Unwraps ContextWrapper layers until an Activity turns up. A context that is neither yields null.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * How far through the survey the user is, from 0 to 1.
 */
@Composable
fun ProgressBar(progress: Float, modifier: Modifier = Modifier) {
    // progress is passed through unchecked, so values outside 0..1 are left to
    // LinearProgressIndicator.
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = ColorPalette.accentColor(),
        backgroundColor = ColorPalette.progressTrackColor(),
    )
}
