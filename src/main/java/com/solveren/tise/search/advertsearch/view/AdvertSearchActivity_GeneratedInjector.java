/*
 * Declares one method that takes an AdvertSearchActivity for injection.
 */
package com.solveren.tise.search.advertsearch.view;

public interface AdvertSearchActivity_GeneratedInjector {
  void injectAdvertSearchActivity(AdvertSearchActivity activity);
}
