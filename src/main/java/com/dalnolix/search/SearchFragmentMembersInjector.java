/*
 * Static helpers that write dependencies straight into SearchFragment fields: injectSession sets
 * entityImageUrlTransformer and injectNavigator sets searchViewModelFactory, with no null check.
 */
package com.dalnolix.search;

import dagger.MembersInjector;

import com.dalnolix.app.ImageUrlBuilder2;

public abstract class SearchFragmentMembersInjector implements MembersInjector {
  public static void injectSession(SearchFragment instance,
      ImageUrlBuilder2 entityImageUrlTransformer) {
    instance.entityImageUrlTransformer = entityImageUrlTransformer;
  }

  public static void injectNavigator(SearchFragment instance,
      SearchViewModelFactory searchViewModelFactory) {
    instance.searchViewModelFactory = searchViewModelFactory;
  }
}
