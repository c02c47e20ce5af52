package com.dalnolix.survey.question.listbuilder.presentation.answer

import com.dalnolix.feed.presentation.answer.rating.RatingItem

/**
 * This receives edits to a list-builder answer. moveItem and clear have no-op defaults below;
 * setRating has none.
 */
interface ListBuilderAnswerListener {
    /**
     * default implementation ignores the update for the input move from [fromPosition] to [toPosition]
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
    }

    fun setRating(rating: RatingItem)

    /**
     * default implementation ignores the update for clearing all the answers
     */
    fun clear() {
    }
}
