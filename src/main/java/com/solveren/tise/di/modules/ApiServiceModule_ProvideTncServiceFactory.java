/*
 * Provides a TnCService by feeding the Retrofit supplied through its provider into the module's
 * provideTncService method; the static provideTncService does the work, and get() only resolves
 * the argument first.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.TnCService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideTncServiceFactory implements Factory<TnCService> {
  private final ApiServiceModule module;

  /**
   * Stored unresolved; Retrofit is requested only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideTncServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TnCService get() {
    return provideTncService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideTncServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideTncServiceFactory(module, retrofitProvider);
  }

  public static TnCService provideTncService(ApiServiceModule instance, Retrofit retrofit) {
    // A null return from the module method becomes a NullPointerException here instead of a null
    // injected into a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideTncService(retrofit));
  }
}
