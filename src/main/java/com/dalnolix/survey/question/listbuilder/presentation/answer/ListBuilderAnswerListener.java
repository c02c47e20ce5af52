package com.dalnolix.survey.question.listbuilder.presentation.answer;

import com.dalnolix.feed.presentation.answer.rating.RatingItem;

/**
 * This receives edits to a list-builder answer. moveItem and clear have no-op defaults below;
 * setRating has none.
 */
public interface ListBuilderAnswerListener {
    /**
     * default implementation ignores the update for the input move from [fromPosition] to [toPosition]
     */
    void moveItem(int fromPosition, int toPosition);

    void setRating(RatingItem rating);

    /**
     * default implementation ignores the update for clearing all the answers
     */
    void clear();
    @SuppressWarnings("unused")
    abstract class ListBuilderAnswerListenerDefaults {
        public static void moveItemDefault(ListBuilderAnswerListener listener, int fromPosition, int toPosition) {
        }

        public static void clearDefault(ListBuilderAnswerListener listener) {
        }
    }
}
