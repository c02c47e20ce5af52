package com.dalnolix.survey.data;

import G.b_2;
import G.e_2;

import com.dalnolix.feed.presentation.answer.rating.search.IntComparator;

public abstract class RatingSearchRepositoryModule implements b_2 {

  /**
   * The parameter named offset is an IntComparator and is passed to createDefaultLoader.
   */
  public static PagedLoader provideRatingSearchRepository(
      IntComparator offset
  ) {
    return
        e_2.f(PagedLoaderFactory.instance.createDefaultLoader(offset));
  }
}
