/*
 * Declares the one method through which a SearchFiltersMainFragment receives its injected
 * dependencies.
 */
package com.solveren.tise.search.filters.view.fragments;

public interface SearchFiltersMainFragment_GeneratedInjector {
  void injectSearchFiltersMainFragment(SearchFiltersMainFragment searchFiltersMainFragment);
}
