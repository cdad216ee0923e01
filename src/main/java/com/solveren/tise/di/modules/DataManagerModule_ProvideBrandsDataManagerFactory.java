/*
 * Produces a BrandsDataManager for injection by forwarding a coroutine scope, a main dispatcher, a
 * BrandRepository and a CategoriesDataManager to DataManagerModule.provideBrandsDataManager.
 * Construction only stores the module and the four providers. get resolves the providers and
 * passes their values to the static helper, which fails on a null result. Because a
 * CategoriesDataManager is one of the inputs, building a brands manager also runs whatever
 * provider supplies categories.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.managers.category.CategoriesDataManager;
import com.solveren.tise.domain.repo.BrandRepository;
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DataManagerModule_ProvideBrandsDataManagerFactory implements Factory<BrandsDataManager> {
  private final DataManagerModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<BrandRepository> brandsRepositoryProvider;

  /**
   * Held as a Provider, so the categories manager is obtained only when get runs and not when this
   * factory is built.
   */
  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  public DataManagerModule_ProvideBrandsDataManagerFactory(DataManagerModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<BrandRepository> brandsRepositoryProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.brandsRepositoryProvider = brandsRepositoryProvider;
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
  }

  @Override
  public BrandsDataManager get() {
    // Every call resolves all four providers in parameter order and asks the module for a result;
    // this class holds no cached instance, so two calls mean two module calls.
    return provideBrandsDataManager(module, coroutineScopeProvider.get(), mainDispatcherProvider.get(), brandsRepositoryProvider.get(), categoriesDataManagerProvider.get());
  }

  /**
   * Does exactly what the constructor does, taking the same five arguments in the same order.
   */
  public static DataManagerModule_ProvideBrandsDataManagerFactory create(DataManagerModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<BrandRepository> brandsRepositoryProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider) {
    return new DataManagerModule_ProvideBrandsDataManagerFactory(module, coroutineScopeProvider, mainDispatcherProvider, brandsRepositoryProvider, categoriesDataManagerProvider);
  }

  public static BrandsDataManager provideBrandsDataManager(DataManagerModule instance,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      BrandRepository brandsRepository, CategoriesDataManager categoriesDataManager) {
    // A null from the module method raises NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandsDataManager(coroutineScope, mainDispatcher, brandsRepository, categoriesDataManager));
  }
}
