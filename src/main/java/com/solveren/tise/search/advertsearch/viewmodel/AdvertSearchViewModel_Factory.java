/*
 * Builds AdvertSearchViewModel instances from a single provider. get() resolves that provider once
 * per call and passes the value to newInstance, which calls the constructor. create() builds the
 * factory.
 */
package com.solveren.tise.search.advertsearch.viewmodel;

import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertSearchViewModel_Factory implements Factory<AdvertSearchViewModel> {
  /**
   * This is a Provider of a type that is itself named ...Provider; get() unwraps only the outer
   * one and passes the inner object on as it is.
   */
  private final Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider;

  public AdvertSearchViewModel_Factory(
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider) {
    this.searchFiltersApiManagerProvider = searchFiltersApiManagerProvider;
  }

  @Override
  public AdvertSearchViewModel get() {
    return newInstance(searchFiltersApiManagerProvider.get());
  }

  public static AdvertSearchViewModel_Factory create(
      Provider<SearchFiltersApiManagerProvider> searchFiltersApiManagerProvider) {
    return new AdvertSearchViewModel_Factory(searchFiltersApiManagerProvider);
  }

  public static AdvertSearchViewModel newInstance(
      SearchFiltersApiManagerProvider searchFiltersApiManagerProvider) {
    return new AdvertSearchViewModel(searchFiltersApiManagerProvider);
  }
}
