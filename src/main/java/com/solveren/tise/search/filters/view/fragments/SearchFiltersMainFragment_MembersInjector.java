/*
 * Fills the sprigTracker field of a SearchFiltersMainFragment that already exists. injectMembers
 * asks the stored Provider for a SprigTracker at call time. It passes that value to the static
 * injectSprigTracker, which other code can also call directly with a ready value.
 */
package com.solveren.tise.search.filters.view.fragments;

import com.solveren.tise.domain.analytics.sprig.SprigTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFiltersMainFragment_MembersInjector implements MembersInjector<SearchFiltersMainFragment> {
  private final Provider<SprigTracker> sprigTrackerProvider;

  public SearchFiltersMainFragment_MembersInjector(Provider<SprigTracker> sprigTrackerProvider) {
    this.sprigTrackerProvider = sprigTrackerProvider;
  }

  public static MembersInjector<SearchFiltersMainFragment> create(
      Provider<SprigTracker> sprigTrackerProvider) {
    return new SearchFiltersMainFragment_MembersInjector(sprigTrackerProvider);
  }

  @Override
  public void injectMembers(SearchFiltersMainFragment instance) {
    injectSprigTracker(instance, sprigTrackerProvider.get());
  }

  public static void injectSprigTracker(SearchFiltersMainFragment instance,
      SprigTracker sprigTracker) {
    // The value is assigned straight to the field, so sprigTracker must not be private in the
    // fragment.
    instance.sprigTracker = sprigTracker;
  }
}
