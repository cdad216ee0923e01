/*
 * Declares one method that takes an AdvertSearchFiltersActivity for injection.
 */
package com.solveren.tise.search.filters.view;

public interface AdvertSearchFiltersActivity_GeneratedInjector {
  void injectAdvertSearchFiltersActivity(AdvertSearchFiltersActivity activity);
}
