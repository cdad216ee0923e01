/*
 * Serves KeyModule.provide as a Dagger Factory of Boolean. create returns the one instance held by
 * InstanceHolder, which is initialized the first time create reaches that nested class.
 */
package com.solveren.tise.search.filters.viewmodel;

import dagger.internal.Factory;

public final class SearchFiltersMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchFiltersMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchFiltersMainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SearchFiltersMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchFiltersMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
