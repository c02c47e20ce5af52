/*
 * Supplies a reusable constraint block that pins a composable to its parent's top-end corner, 16
 * dp in from each edge.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
