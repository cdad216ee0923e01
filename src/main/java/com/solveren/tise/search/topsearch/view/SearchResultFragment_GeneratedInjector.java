/*
 * Declares the hook through which members are injected into a SearchResultFragment.
 */
package com.solveren.tise.search.topsearch.view;

public interface SearchResultFragment_GeneratedInjector {
  void injectSearchResultFragment(SearchResultFragment searchResultFragment);
}
