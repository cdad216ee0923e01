/*
 * Builds AdColorPickerViewModel instances from a main CoroutineDispatcher Provider and an
 * AdPreflightApiManager Provider stored at construction. get() resolves both and forwards them to
 * newInstance, and create() is a static alias for the constructor.
 */
package com.solveren.tise.create.viewmodel;

import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdColorPickerViewModel_Factory implements Factory<AdColorPickerViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AdPreflightApiManager> preflightApiManagerProvider;

  public AdColorPickerViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AdPreflightApiManager> preflightApiManagerProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.preflightApiManagerProvider = preflightApiManagerProvider;
  }

  @Override
  public AdColorPickerViewModel get() {
    // The dispatcher is resolved before the preflight manager, which matches the constructor's
    // parameter order. Each call yields a new view model.
    return newInstance(mainDispatcherProvider.get(), preflightApiManagerProvider.get());
  }

  public static AdColorPickerViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AdPreflightApiManager> preflightApiManagerProvider) {
    return new AdColorPickerViewModel_Factory(mainDispatcherProvider, preflightApiManagerProvider);
  }

  /**
   * Direct construction path for callers that hold resolved dependencies rather than Providers.
   */
  public static AdColorPickerViewModel newInstance(CoroutineDispatcher mainDispatcher,
      AdPreflightApiManager preflightApiManager) {
    return new AdColorPickerViewModel(mainDispatcher, preflightApiManager);
  }
}
