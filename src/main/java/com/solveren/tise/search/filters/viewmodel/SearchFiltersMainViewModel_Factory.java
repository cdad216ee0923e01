/*
 * Creates SearchFiltersMainViewModel objects for Dagger from one stored Provider of
 * SearchFiltersApiManagerProvider. get resolves it on each call and hands the result to
 * newInstance, which calls the constructor. create wraps a given provider without resolving it.
 */
package com.solveren.tise.search.filters.viewmodel;

import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFiltersMainViewModel_Factory implements Factory<SearchFiltersMainViewModel> {
  private final Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider;

  public SearchFiltersMainViewModel_Factory(
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider) {
    this.searchFiltersApiManagerProvider = searchFiltersApiManagerProvider;
  }

  @Override
  public SearchFiltersMainViewModel get() {
    // Every call returns a different view model built around the provider's current result.
    return newInstance(searchFiltersApiManagerProvider.get());
  }

  public static SearchFiltersMainViewModel_Factory create(
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider) {
    return new SearchFiltersMainViewModel_Factory(searchFiltersApiManagerProvider);
  }

  public static SearchFiltersMainViewModel newInstance(
      SearchFiltersApiManagerProvider searchFiltersApiManagerProvider) {
    return new SearchFiltersMainViewModel(searchFiltersApiManagerProvider);
  }
}
