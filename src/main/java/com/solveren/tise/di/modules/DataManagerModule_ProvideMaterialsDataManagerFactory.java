/*
 * Creates a MaterialDataManager for injection from a coroutine scope, a main dispatcher and a
 * MaterialRepository, forwarded to DataManagerModule.provideMaterialsDataManager. The constructor
 * and create keep the module and three providers without resolving them. get pulls a value from
 * each provider and hands them to the static helper, which performs the module call and the null
 * check.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.repo.MaterialRepository;
import com.solveren.tise.network.datamanagers.material.MaterialDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DataManagerModule_ProvideMaterialsDataManagerFactory implements Factory<MaterialDataManager> {
  private final DataManagerModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<MaterialRepository> materialRepositoryProvider;

  /**
   * Only saves the arguments, so building this factory never touches the repository or the
   * dispatcher.
   */
  public DataManagerModule_ProvideMaterialsDataManagerFactory(DataManagerModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<MaterialRepository> materialRepositoryProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
  }

  @Override
  public MaterialDataManager get() {
    // Providers are queried in the order scope, dispatcher, repository, and the module is asked
    // anew on each call.
    return provideMaterialsDataManager(module, coroutineScopeProvider.get(), mainDispatcherProvider.get(), materialRepositoryProvider.get());
  }

  public static DataManagerModule_ProvideMaterialsDataManagerFactory create(DataManagerModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<MaterialRepository> materialRepositoryProvider) {
    return new DataManagerModule_ProvideMaterialsDataManagerFactory(module, coroutineScopeProvider, mainDispatcherProvider, materialRepositoryProvider);
  }

  public static MaterialDataManager provideMaterialsDataManager(DataManagerModule instance,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      MaterialRepository materialRepository) {
    // Rejects a null module result with NullPointerException before it is handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideMaterialsDataManager(coroutineScope, mainDispatcher, materialRepository));
  }
}
