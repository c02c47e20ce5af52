/*
 * Provides a PagedLoader from PagedLoaderFactory.createLoader for the given IntComparator; a null
 * result fails Dagger's not-null check for provided values.
 */
package com.dalnolix.survey.data;

import com.dalnolix.feed.presentation.answer.rating.search.IntComparator;

public abstract class RatingSearchViewModelModule {

  public static PagedLoader provideRatingSearchViewModel(IntComparator intComparator) {
    return
        dagger.internal.Preconditions.checkNotNullFromProvides(PagedLoaderFactory.INSTANCE.createLoader(intComparator));
  }
}
