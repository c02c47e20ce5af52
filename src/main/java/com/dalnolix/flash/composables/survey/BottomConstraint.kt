/*
 * Supplies a reusable constraint block that pins a composable's bottom edge 24 dp above its
 * parent's bottom.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(parent.bottom, margin = 24.dp)
        }
    }
}
