/*
 * Places an item between two references: its top follows the upper reference's bottom, and its
 * bottom follows the lower reference's top.
 */
package com.dalnolix.daily.presentation.survey

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Defines the positioning for the middle survey field.
 */
internal class SurveyMiddleConstraint(
    private val topRefAnchor: ConstrainedLayoutReference,
    private val bottomRefAnchor: ConstrainedLayoutReference
) {
    fun applyMiddleConstraints(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Height is never set here, so the item keeps its own height and sits centred in the
            // gap between the two edges.
            top.linkTo(topRefAnchor.bottom)
            bottom.linkTo(bottomRefAnchor.top)
        }
    }
}
