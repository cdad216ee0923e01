/*
 * Declares the hook through which members are injected into a SearchFragment.
 */
package com.solveren.tise.search.topsearch.view;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
