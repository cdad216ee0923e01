/*
 * Declares the hook through which members are injected into a SearchActivity.
 */
package com.solveren.tise.search.topsearch.view;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
