/*
 * Pairs a concrete rating with an id, a weight and a mutable selection state that starts
 * UNSELECTED.
 */
package com.dalnolix.user.presentation

data class RatingIcon(
    val type: RateType.Rated,
    val id: Int,
    val weight: Float,
    var selectState: SelectionState = SelectionState.UNSELECTED,
)
