/*
 * Reports rating as enabled: isRatingEnabled returns true unconditionally.
 */
package com.dalnolix.feed.presentation.answer.rating.rate;

public abstract class RatingFlags {
    public static boolean isRatingEnabled() {
        return true;
    }
}
