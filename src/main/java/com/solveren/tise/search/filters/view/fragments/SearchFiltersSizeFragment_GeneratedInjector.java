/*
 * Declares one method that hands a SearchFiltersSizeFragment its injected dependencies.
 */
package com.solveren.tise.search.filters.view.fragments;

public interface SearchFiltersSizeFragment_GeneratedInjector {
  void injectSearchFiltersSizeFragment(SearchFiltersSizeFragment searchFiltersSizeFragment);
}
