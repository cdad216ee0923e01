/*
 * Fills the searchFiltersApiManagerProvider field of an already created SortingOptionsFragment.
 * injectMembers resolves the stored Provider when it runs and passes the result to the static
 * injectSearchFiltersApiManagerProvider. That method writes the field and can also be called
 * directly with a ready value.
 */
package com.solveren.tise.search.filters.view.fragments;

import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortingOptionsFragment_MembersInjector implements MembersInjector<SortingOptionsFragment> {
  private final Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider;

  public SortingOptionsFragment_MembersInjector(
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider) {
    this.searchFiltersApiManagerProvider = searchFiltersApiManagerProvider;
  }

  public static MembersInjector<SortingOptionsFragment> create(
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider) {
    return new SortingOptionsFragment_MembersInjector(searchFiltersApiManagerProvider);
  }

  @Override
  public void injectMembers(SortingOptionsFragment instance) {
    // The Provider is queried on every call, so re-injecting a fragment replaces the field with
    // the provider's current result.
    injectSearchFiltersApiManagerProvider(instance, searchFiltersApiManagerProvider.get());
  }

  public static void injectSearchFiltersApiManagerProvider(SortingOptionsFragment instance,
      SearchFiltersApiManagerProvider searchFiltersApiManagerProvider) {
    // The value is assigned straight to the field, so the field must stay visible within this
    // package.
    instance.searchFiltersApiManagerProvider = searchFiltersApiManagerProvider;
  }
}
