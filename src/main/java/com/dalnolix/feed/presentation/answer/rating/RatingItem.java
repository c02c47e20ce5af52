/*
 * A rating entry exposed as four strings: label, name, subtitle and uuid.
 */
package com.dalnolix.feed.presentation.answer.rating;

public interface RatingItem {
    String getLabel();

    String getName();

    String getSubtitle();

    String getUuid();
}
