/*
 * Supplies a GeocoderHelper by resolving a CoroutineScope, two CoroutineDispatchers, a
 * GeocoderRepository and a Geocoder from providers and passing them to
 * AppModule.provideGeocoderHelper. The two dispatchers share one type, so only their positions
 * keep the main and IO dispatchers apart from the constructor all the way to the module call.
 * Resolution happens inside get(), and a null helper is turned into an exception.
 */
package com.solveren.tise.di.modules;

import android.location.Geocoder;

import com.solveren.tise.domain.helpers.geocode.GeocoderHelper;
import com.solveren.tise.domain.repo.GeocoderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideGeocoderHelperFactory implements Factory<GeocoderHelper> {
  private final AppModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Same Java type as ioDispatcherProvider; swapping the two in any parameter list here would
   * still compile but hand the module the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GeocoderRepository> geocoderRepositoryProvider;

  private final Provider<Geocoder> geocoderProvider;

  public AppModule_ProvideGeocoderHelperFactory(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<Geocoder> geocoderProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.geocoderRepositoryProvider = geocoderRepositoryProvider;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public GeocoderHelper get() {
    // Providers are read in the order written, so the scope and dispatchers are obtained before
    // the repository and Geocoder; an exception from any of them stops the rest.
    return provideGeocoderHelper(module, coroutineScopeProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get(), geocoderRepositoryProvider.get(), geocoderProvider.get());
  }

  public static AppModule_ProvideGeocoderHelperFactory create(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<Geocoder> geocoderProvider) {
    return new AppModule_ProvideGeocoderHelperFactory(module, coroutineScopeProvider, mainDispatcherProvider, ioDispatcherProvider, geocoderRepositoryProvider, geocoderProvider);
  }

  /**
   * Callers with resolved instances can use this directly; the argument order must match the
   * module method exactly, since the two dispatchers cannot be told apart by type.
   */
  public static GeocoderHelper provideGeocoderHelper(AppModule instance,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher, GeocoderRepository geocoderRepository, Geocoder geocoder) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoderHelper(coroutineScope, mainDispatcher, ioDispatcher, geocoderRepository, geocoder));
  }
}
