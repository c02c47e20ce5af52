/*
 * Stretches an item from the parent's top down to the top edge of the supplied reference.
 */
package com.dalnolix.daily.presentation.survey

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Defines the positioning for the top-most survey field.
 */
internal class SurveyTopConstraint(private val bottomRefAnchor: ConstrainedLayoutReference) {
    fun applyTopConstraints(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // fillToConstraints sets the height to the gap between the two linked edges, so both
            // links below are needed for that height to be defined.
            height = Dimension.fillToConstraints
            top.linkTo(parent.top)
            bottom.linkTo(bottomRefAnchor.top)
        }
    }
}
