package com.dalnolix.search;

/**
 * HiltSearchFragment.inject casts e() to this type, so the component must implement it.
 */
public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
