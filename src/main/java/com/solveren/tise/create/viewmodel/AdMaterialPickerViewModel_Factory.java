/*
 * Produces AdMaterialPickerViewModel instances from four stored Providers: a main
 * CoroutineDispatcher, an AdPreflightApiManager, a MaterialDataManager and a
 * StringResourceProvider. get() resolves them in that order and forwards them to newInstance.
 * create() builds the factory exactly as the constructor does.
 */
package com.solveren.tise.create.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager;
import com.solveren.tise.network.datamanagers.material.MaterialDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdMaterialPickerViewModel_Factory implements Factory<AdMaterialPickerViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AdPreflightApiManager> preflightApiManagerProvider;

  private final Provider<MaterialDataManager> materialDataManagerProvider;

  /**
   * This field is the Provider that wraps StringResourceProvider, not the resource provider
   * itself; get() calls its get() to reach the instance.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  public AdMaterialPickerViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AdPreflightApiManager> preflightApiManagerProvider,
      Provider<MaterialDataManager> materialDataManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.preflightApiManagerProvider = preflightApiManagerProvider;
    this.materialDataManagerProvider = materialDataManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public AdMaterialPickerViewModel get() {
    // Each call queries all four Providers and creates a new view model with new.
    return newInstance(mainDispatcherProvider.get(), preflightApiManagerProvider.get(), materialDataManagerProvider.get(), stringResourceProvider.get());
  }

  public static AdMaterialPickerViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AdPreflightApiManager> preflightApiManagerProvider,
      Provider<MaterialDataManager> materialDataManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new AdMaterialPickerViewModel_Factory(mainDispatcherProvider, preflightApiManagerProvider, materialDataManagerProvider, stringResourceProvider);
  }

  /**
   * Entry point for resolved dependencies. Here the parameter named stringResourceProvider is the
   * StringResourceProvider instance, unlike the factory field with the same name.
   */
  public static AdMaterialPickerViewModel newInstance(CoroutineDispatcher mainDispatcher,
      AdPreflightApiManager preflightApiManager, MaterialDataManager materialDataManager,
      StringResourceProvider stringResourceProvider) {
    return new AdMaterialPickerViewModel(mainDispatcher, preflightApiManager, materialDataManager, stringResourceProvider);
  }
}
