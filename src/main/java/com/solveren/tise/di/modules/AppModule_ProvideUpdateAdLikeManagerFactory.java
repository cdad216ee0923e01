/*
 * Provides an UpdateAdLikeManager built from a coroutine scope, a main dispatcher and an
 * AdvertRepository. The three Providers are stored by the constructor or create(). get() resolves
 * them and passes the values to the static provideUpdateAdLikeManager, which calls AppModule and
 * turns a null result into a NullPointerException.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.managers.advert.UpdateAdLikeManager;
import com.solveren.tise.domain.repo.AdvertRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideUpdateAdLikeManagerFactory implements Factory<UpdateAdLikeManager> {
  private final AppModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  public AppModule_ProvideUpdateAdLikeManagerFactory(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AdvertRepository> advertRepositoryProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
  }

  @Override
  public UpdateAdLikeManager get() {
    // On every call the Providers are resolved in the order scope, dispatcher, repository. If one
    // of them throws, the later ones and the module are not reached.
    return provideUpdateAdLikeManager(module, coroutineScopeProvider.get(), mainDispatcherProvider.get(), advertRepositoryProvider.get());
  }

  public static AppModule_ProvideUpdateAdLikeManagerFactory create(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AdvertRepository> advertRepositoryProvider) {
    return new AppModule_ProvideUpdateAdLikeManagerFactory(module, coroutineScopeProvider, mainDispatcherProvider, advertRepositoryProvider);
  }

  public static UpdateAdLikeManager provideUpdateAdLikeManager(AppModule instance,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      AdvertRepository advertRepository) {
    // Here the dispatcher comes before the repository, matching the module method. The three
    // parameter types are distinct, so reordering them would fail to compile.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateAdLikeManager(coroutineScope, mainDispatcher, advertRepository));
  }
}
