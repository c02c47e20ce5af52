/*
 * Rewrites each icon's selectState in place and returns the same list it was given.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import com.dalnolix.user.presentation.RateType
import com.dalnolix.user.presentation.RatingIcon
import com.dalnolix.user.presentation.SelectionState

class RatingSelectionUpdater {

    fun updateSelection(ratingIcons: List<RatingIcon>, selectedRatingType: RateType?, isSelect: Boolean): List<RatingIcon> {
        ratingIcons.forEach {
            it.selectState = when {
                // True only for a non-null type other than NotRated. With type B and isSelect
                // true, B becomes SELECTED and the others UNSELECTED; with isSelect false the
                // others get OTHER_SELECTED. Null or NotRated leaves every icon UNSELECTED.
                null !in selectedRatingType.let { type -> arrayOf(type) } && selectedRatingType != RateType.NotRated -> when (it.type) {
                    selectedRatingType -> SelectionState.SELECTED
                    else -> when {
                        isSelect -> SelectionState.UNSELECTED
                        else -> SelectionState.OTHER_SELECTED
                    }
                }
                else -> SelectionState.UNSELECTED
            }
        }
        return ratingIcons
    }
}
