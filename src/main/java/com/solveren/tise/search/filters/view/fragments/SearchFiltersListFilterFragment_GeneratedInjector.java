/*
 * Declares one method that fills the injected members of a given SearchFiltersListFilterFragment.
 */
package com.solveren.tise.search.filters.view.fragments;

public interface SearchFiltersListFilterFragment_GeneratedInjector {
  void injectSearchFiltersListFilterFragment(
      SearchFiltersListFilterFragment searchFiltersListFilterFragment);
}
