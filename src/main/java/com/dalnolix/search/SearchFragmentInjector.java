package com.dalnolix.search;

/**
 * HiltSearchFragment.inject casts generatedComponent() to this type, so the component must implement it.
 */
public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
