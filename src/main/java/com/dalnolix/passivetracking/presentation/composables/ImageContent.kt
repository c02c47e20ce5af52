/*
 * Draws DrawableResources.logoImage as a Foundation Image at its painter's intrinsic size. The
 * null contentDescription keeps it out of accessibility announcements.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dalnolix.DrawableResources

@Composable
fun ImageContent() {
    Image(
        painter = painterResource(id = DrawableResources.logoImage),
        contentDescription = null
    )
}
