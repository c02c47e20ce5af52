/*
 * Draws the black points arrow that ArrowIconComposables passes to AnimatedVisibility, so the
 * points group in UserPointsAppBar shows it once real points replace the placeholder.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dalnolix.DrawableResources

/**
 * Holds one stateless composable whose look is fixed and takes nothing from the caller.
 */
object RotatedIconContent {
    /**
     * The show and hide animation comes from the wrapping AnimatedVisibility, not from this call.
     */
    @Composable
    fun drawRotatedIcon(scope: AnimatedVisibilityScope) {
        // Rotated 180 degrees and fixed at 16dp. A null content description makes accessibility
        // services treat it as decorative.
        Icon(
            painter = painterResource(DrawableResources.pointsArrowIcon),
            contentDescription = null,
            modifier = Modifier
                .rotate(180f)
                .size(size = 16.dp),
            tint = Color.Black
        )
    }
}
