/*
 * Pins an item so its top follows the bottom edge of the supplied reference and its bottom follows
 * the parent's bottom.
 */
package com.dalnolix.daily.presentation.survey

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Defines the positioning for the bottom-most survey field.
 */
internal class SurveyBottomConstraint(private val topRefAnchor: ConstrainedLayoutReference) {
    /**
     * The supplied reference must come from the same ConstraintLayout as the item.
     */
    fun applyBottomConstraints(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(topRefAnchor.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
