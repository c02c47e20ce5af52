/*
 * Provides three composable lambdas, each with a RowScope receiver so it fits Row-based slots such
 * as a Material Button's content. Each lambda forwards to a nested object that draws one of three
 * outlined-button drawables as a Material Icon.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalnolix.DrawableResources

internal object OutlinedIconComposables {

    val outlinedIconOne: @Composable RowScope.() -> Unit = { with(OutlinedIconOne) { content() } }

    val outlinedIconTwo: @Composable RowScope.() -> Unit = { with(OutlinedIconTwo) { content() } }

    val outlinedIconThree: @Composable RowScope.() -> Unit = { with(OutlinedIconThree) { content() } }

    object OutlinedIconOne {
        @Composable
        fun RowScope.content() {
            // No tint is passed, so Icon colors the drawable with the current LocalContentColor
            // and it follows the enclosing button. The null description leaves it without an
            // accessibility label.
            Icon(
                painter = painterResource(DrawableResources.firstOutlinedButtonIcon),
                contentDescription = null
            )
        }
    }

    object OutlinedIconTwo {
        @Composable
        fun RowScope.content() {
            Icon(
                painter = painterResource(DrawableResources.secondOutlinedButtonIcon),
                contentDescription = null
            )
        }
    }

    object OutlinedIconThree {
        @Composable
        fun RowScope.content() {
            Icon(
                painter = painterResource(DrawableResources.thirdOutlinedButtonIcon),
                contentDescription = null
            )
        }
    }
}
