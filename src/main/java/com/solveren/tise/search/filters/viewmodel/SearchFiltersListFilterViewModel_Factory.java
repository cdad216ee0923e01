/*
 * Creates SearchFiltersListFilterViewModel objects, which need no dependencies. get delegates to
 * newInstance, so each call builds a new view model. create always returns the one factory held in
 * InstanceHolder.
 */
package com.solveren.tise.search.filters.viewmodel;

import dagger.internal.Factory;

public final class SearchFiltersListFilterViewModel_Factory implements Factory<SearchFiltersListFilterViewModel> {
  @Override
  public SearchFiltersListFilterViewModel get() {
    return newInstance();
  }

  public static SearchFiltersListFilterViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchFiltersListFilterViewModel newInstance() {
    return new SearchFiltersListFilterViewModel();
  }

  private static final class InstanceHolder {
    private static final SearchFiltersListFilterViewModel_Factory INSTANCE = new SearchFiltersListFilterViewModel_Factory();
  }
}
