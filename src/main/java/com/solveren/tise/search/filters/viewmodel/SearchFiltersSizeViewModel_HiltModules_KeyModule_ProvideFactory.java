/*
 * Supplies the key-set marker for SearchFiltersSizeViewModel as a Factory<Boolean>. get() boxes
 * the value returned by KeyModule.provide(), which is always true.
 */
package com.solveren.tise.search.filters.viewmodel;

import dagger.internal.Factory;

public final class SearchFiltersSizeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchFiltersSizeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchFiltersSizeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder creates the single shared factory only when create() first touches it. JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final SearchFiltersSizeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchFiltersSizeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
