/*
 * Builds an AdPreflightApiManager from a coroutine scope, an advert repository and a coroutine
 * dispatcher. get() resolves the three providers in that order, then hands them to the module's
 * provideAdPreflightApiManager method, and the result must be non-null.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager;
import com.solveren.tise.domain.repo.AdvertRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideAdPreflightApiManagerFactory implements Factory<AdPreflightApiManager> {
  private final AppModule module;

  /**
   * Whatever CoroutineScope the graph binds is passed through unchanged; this factory does not
   * create or cancel it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  /**
   * The factory does not pick the dispatcher; it forwards whatever CoroutineDispatcher this
   * provider yields, as the mainDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public AppModule_ProvideAdPreflightApiManagerFactory(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public AdPreflightApiManager get() {
    // Arguments are evaluated left to right: scope, then repository, then dispatcher, each fetched
    // fresh on every call with no caching.
    return provideAdPreflightApiManager(module, coroutineScopeProvider.get(), advertRepositoryProvider.get(), mainDispatcherProvider.get());
  }

  public static AppModule_ProvideAdPreflightApiManagerFactory create(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    // Parameters are positional and must keep the constructor's order; all three types differ, so
    // a swap would fail to compile.
    return new AppModule_ProvideAdPreflightApiManagerFactory(module, coroutineScopeProvider, advertRepositoryProvider, mainDispatcherProvider);
  }

  public static AdPreflightApiManager provideAdPreflightApiManager(AppModule instance,
      CoroutineScope coroutineScope, AdvertRepository advertRepository,
      CoroutineDispatcher mainDispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing manager fails at injection time instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideAdPreflightApiManager(coroutineScope, advertRepository, mainDispatcher));
  }
}
