/*
 * Static setters that write a DateTextFormatter and a RatingItemsProvider directly into the
 * matching fields of an OpinionDetailsFragment; each method sets one field and nothing else, so a
 * second call simply overwrites the earlier value.
 */
package com.dalnolix.opinion.opiniondetails;

import dagger.MembersInjector;

import com.dalnolix.app.presentation.DateTextFormatter;
import com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider;

public abstract class OpinionDetailsMembersInjector implements MembersInjector {
    public static void injectDateFormatter(OpinionDetailsFragment opinionDetailsFragment, DateTextFormatter dateTextFormatter) {
        opinionDetailsFragment.dateFormatter = dateTextFormatter;
    }

    public static void injectRatingsFactory(OpinionDetailsFragment opinionDetailsFragment, RatingItemsProvider ratingItemsProvider) {
        opinionDetailsFragment.ratingsFactory = ratingItemsProvider;
    }
}
