/*
 * Declares one method that supplies a SavedSearchesActivity with its injected dependencies.
 */
package com.solveren.tise.savedsearches.view;

public interface SavedSearchesActivity_GeneratedInjector {
  void injectSavedSearchesActivity(SavedSearchesActivity savedSearchesActivity);
}
