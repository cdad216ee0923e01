/*
 * Supplies the key-set marker for SearchResultViewModel as a Factory<Boolean>. get() boxes the
 * value returned by KeyModule.provide(), which is always true.
 */
package com.solveren.tise.search.topsearch.viewmodel;

import dagger.internal.Factory;

public final class SearchResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchResultViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder creates the single shared factory only when create() first touches it. JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final SearchResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
