/*
 * Creates BrandPickerViewModel instances from Providers of a main CoroutineDispatcher, a
 * BrandsDataManager and an AdPreflightApiManager. get() resolves all three and passes them to
 * newInstance, and create() wraps the constructor.
 */
package com.solveren.tise.create.viewmodel;

import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager;
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BrandPickerViewModel_Factory implements Factory<BrandPickerViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<BrandsDataManager> brandsDataManagerProvider;

  /**
   * The preflight manager comes after the brands data manager here, the reverse of the other
   * picker factories, so check the argument order when editing.
   */
  private final Provider<AdPreflightApiManager> preflightApiManagerProvider;

  public BrandPickerViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<AdPreflightApiManager> preflightApiManagerProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.brandsDataManagerProvider = brandsDataManagerProvider;
    this.preflightApiManagerProvider = preflightApiManagerProvider;
  }

  @Override
  public BrandPickerViewModel get() {
    // The Providers are queried left to right: dispatcher, brands data manager, then preflight
    // manager. Each call builds a new view model.
    return newInstance(mainDispatcherProvider.get(), brandsDataManagerProvider.get(), preflightApiManagerProvider.get());
  }

  public static BrandPickerViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<AdPreflightApiManager> preflightApiManagerProvider) {
    return new BrandPickerViewModel_Factory(mainDispatcherProvider, brandsDataManagerProvider, preflightApiManagerProvider);
  }

  /**
   * Path for resolved dependencies; the parameters follow the order of the BrandPickerViewModel
   * constructor.
   */
  public static BrandPickerViewModel newInstance(CoroutineDispatcher mainDispatcher,
      BrandsDataManager brandsDataManager, AdPreflightApiManager preflightApiManager) {
    return new BrandPickerViewModel(mainDispatcher, brandsDataManager, preflightApiManager);
  }
}
