/*
 * Provides a PagedLoader from PagedLoaderFactory's default loader for the given IntComparator; a
 * null result fails Dagger's not-null check for provided values.
 */
package com.dalnolix.survey.data;

import com.dalnolix.feed.presentation.answer.rating.search.IntComparator;

public abstract class RatingSearchRepositoryModule {

  public static PagedLoader provideRatingSearchRepository(
      IntComparator offset
  ) {
    return
        dagger.internal.Preconditions.checkNotNullFromProvides(PagedLoaderFactory.INSTANCE.createDefaultLoader(offset));
  }
}
