/*
 * Supplies the OnboardApiService binding, which is built by the module method
 * provideUserPreferenceApiService. When tracing where this service is set up, search for that
 * method name rather than the type.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.OnboardApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideUserPreferenceApiServiceFactory implements Factory<OnboardApiService> {
  private final ApiServiceModule module;

  /**
   * Only queried inside get(); holding it costs nothing until a service is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideUserPreferenceApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OnboardApiService get() {
    // Retrofit is resolved first, so an exception from its provider surfaces before the module
    // method is reached.
    return provideUserPreferenceApiService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideUserPreferenceApiServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideUserPreferenceApiServiceFactory(module, retrofitProvider);
  }

  public static OnboardApiService provideUserPreferenceApiService(ApiServiceModule instance,
      Retrofit retrofit) {
    // A null from the module method is turned into a NullPointerException instead of being handed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreferenceApiService(retrofit));
  }
}
