/*
 * Declares the single method used to fill in the injected dependencies of a
 * SearchFiltersBrandFragment instance.
 */
package com.solveren.tise.search.filters.view.fragments;

public interface SearchFiltersBrandFragment_GeneratedInjector {
  void injectSearchFiltersBrandFragment(SearchFiltersBrandFragment searchFiltersBrandFragment);
}
