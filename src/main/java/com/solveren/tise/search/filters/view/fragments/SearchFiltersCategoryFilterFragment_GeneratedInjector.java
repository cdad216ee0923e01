/*
 * Declares one method that supplies an existing SearchFiltersCategoryFilterFragment with its
 * injected dependencies.
 */
package com.solveren.tise.search.filters.view.fragments;

public interface SearchFiltersCategoryFilterFragment_GeneratedInjector {
  void injectSearchFiltersCategoryFilterFragment(
      SearchFiltersCategoryFilterFragment searchFiltersCategoryFilterFragment);
}
