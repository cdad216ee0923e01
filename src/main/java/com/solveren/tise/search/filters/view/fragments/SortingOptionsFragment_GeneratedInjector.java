/*
 * Declares one method that supplies a SortingOptionsFragment with its injected dependencies.
 */
package com.solveren.tise.search.filters.view.fragments;

public interface SortingOptionsFragment_GeneratedInjector {
  void injectSortingOptionsFragment(SortingOptionsFragment sortingOptionsFragment);
}
