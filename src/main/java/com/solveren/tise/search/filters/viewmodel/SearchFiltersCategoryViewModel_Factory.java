/*
 * Creates SearchFiltersCategoryViewModel objects for Dagger from one stored Provider of
 * CategoriesDataManager. get resolves that provider on each call and passes the result to
 * newInstance, which calls the constructor. create wraps a given provider without resolving it.
 */
package com.solveren.tise.search.filters.viewmodel;

import com.solveren.tise.domain.managers.category.CategoriesDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFiltersCategoryViewModel_Factory implements Factory<SearchFiltersCategoryViewModel> {
  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  public SearchFiltersCategoryViewModel_Factory(
      Provider<CategoriesDataManager> categoriesDataManagerProvider) {
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
  }

  @Override
  public SearchFiltersCategoryViewModel get() {
    // A new view model is built on every call, with a freshly requested CategoriesDataManager.
    return newInstance(categoriesDataManagerProvider.get());
  }

  public static SearchFiltersCategoryViewModel_Factory create(
      Provider<CategoriesDataManager> categoriesDataManagerProvider) {
    return new SearchFiltersCategoryViewModel_Factory(categoriesDataManagerProvider);
  }

  public static SearchFiltersCategoryViewModel newInstance(
      CategoriesDataManager categoriesDataManager) {
    return new SearchFiltersCategoryViewModel(categoriesDataManager);
  }
}
