package com.dalnolix.survey.data;

import G.b_2;
import G.e_2;

import com.dalnolix.feed.presentation.answer.rating.search.IntComparator;

public abstract class RatingSearchViewModelModule implements b_2 {

  /**
   * Uses createLoader, whereas RatingSearchRepositoryModule uses createDefaultLoader on the same
   * input type.
   */
  public static PagedLoader provideRatingSearchViewModel(IntComparator intComparator) {
    return
        e_2.f(PagedLoaderFactory.instance.createLoader(intComparator));
  }
}
