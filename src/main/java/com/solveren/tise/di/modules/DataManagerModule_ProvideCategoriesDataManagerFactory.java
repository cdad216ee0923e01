/*
 * Supplies a CategoriesDataManager for injection by passing a coroutine scope, a main dispatcher,
 * a CommonsRepository and a FileHelper to DataManagerModule.provideCategoriesDataManager. All four
 * inputs arrive as Providers that are resolved only inside get. get then calls the static helper,
 * which makes the module call and rejects null. That helper can also be called directly with
 * values already in hand, bypassing the providers.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.helpers.FileHelper;
import com.solveren.tise.domain.managers.category.CategoriesDataManager;
import com.solveren.tise.domain.repo.CommonsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DataManagerModule_ProvideCategoriesDataManagerFactory implements Factory<CategoriesDataManager> {
  private final DataManagerModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CommonsRepository> commonsRepositoryProvider;

  private final Provider<FileHelper> fileHelperProvider;

  /**
   * Stores references only and resolves no provider, so any failure inside a provider first shows
   * up on a get call, not when the factory is created.
   */
  public DataManagerModule_ProvideCategoriesDataManagerFactory(DataManagerModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CommonsRepository> commonsRepositoryProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.commonsRepositoryProvider = commonsRepositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public CategoriesDataManager get() {
    // The four providers are resolved left to right on every call, and a fresh module call follows
    // each time, because no result is kept between calls.
    return provideCategoriesDataManager(module, coroutineScopeProvider.get(), mainDispatcherProvider.get(), commonsRepositoryProvider.get(), fileHelperProvider.get());
  }

  public static DataManagerModule_ProvideCategoriesDataManagerFactory create(
      DataManagerModule module, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CommonsRepository> commonsRepositoryProvider,
      Provider<FileHelper> fileHelperProvider) {
    return new DataManagerModule_ProvideCategoriesDataManagerFactory(module, coroutineScopeProvider, mainDispatcherProvider, commonsRepositoryProvider, fileHelperProvider);
  }

  public static CategoriesDataManager provideCategoriesDataManager(DataManagerModule instance,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      CommonsRepository commonsRepository, FileHelper fileHelper) {
    // NullPointerException is thrown here if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoriesDataManager(coroutineScope, mainDispatcher, commonsRepository, fileHelper));
  }
}
