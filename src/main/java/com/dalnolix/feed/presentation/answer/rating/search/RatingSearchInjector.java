package com.dalnolix.feed.presentation.answer.rating.search;

/**
 * inject() casts generatedComponent() to this type; any other object throws ClassCastException.
 */
public interface RatingSearchInjector {
    void injectRatingSearchActivity(RatingSearchActivity ratingSearchActivity);
}
