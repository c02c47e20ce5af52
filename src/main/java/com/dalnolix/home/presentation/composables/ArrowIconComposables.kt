/*
 * Holds one composable lambda with an AnimatedVisibilityScope receiver that passes that scope to
 * RotatedIconContent.drawRotatedIcon.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object ArrowIconComposables {
    val composableLambda: @Composable (AnimatedVisibilityScope.() -> Unit) =
        { RotatedIconContent.drawRotatedIcon(this) }
}
