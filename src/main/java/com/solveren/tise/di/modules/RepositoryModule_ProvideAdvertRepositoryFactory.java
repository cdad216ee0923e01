/*
 * Supplies an AdvertRepository for Dagger from three dependencies: an AdvertService, a
 * CoroutineDispatcher and a Gson instance. get() resolves the three Providers in that order and
 * passes them, unchanged, to the static provideAdvertRepository. That method forwards them to
 * RepositoryModule.provideAdvertRepository and throws NullPointerException if the module returns
 * null. Only Provider references are stored, so nothing is built until get() is called, and each
 * call builds again.
 */
package com.solveren.tise.di.modules;

import com.google.gson.Gson;
import com.solveren.tise.data.remote.services.AdvertService;
import com.solveren.tise.domain.repo.AdvertRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideAdvertRepositoryFactory implements Factory<AdvertRepository> {
  private final RepositoryModule module;

  private final Provider<AdvertService> advertServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Gson is requested on top of the service and dispatcher, which makes this repository's binding
   * differ from the two-argument repository factories alongside it.
   */
  private final Provider<Gson> gsonProvider;

  public RepositoryModule_ProvideAdvertRepositoryFactory(RepositoryModule module,
      Provider<AdvertService> advertServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.advertServiceProvider = advertServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AdvertRepository get() {
    // Arguments resolve left to right: service, dispatcher, then Gson. A failure in an earlier
    // Provider leaves the later ones unqueried.
    return provideAdvertRepository(module, advertServiceProvider.get(), ioDispatcherProvider.get(), gsonProvider.get());
  }

  public static RepositoryModule_ProvideAdvertRepositoryFactory create(RepositoryModule module,
      Provider<AdvertService> advertServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Gson> gsonProvider) {
    return new RepositoryModule_ProvideAdvertRepositoryFactory(module, advertServiceProvider, ioDispatcherProvider, gsonProvider);
  }

  public static AdvertRepository provideAdvertRepository(RepositoryModule instance,
      AdvertService advertService, CoroutineDispatcher ioDispatcher, Gson gson) {
    // Null check on the module's return value; a null becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertRepository(advertService, ioDispatcher, gson));
  }
}
