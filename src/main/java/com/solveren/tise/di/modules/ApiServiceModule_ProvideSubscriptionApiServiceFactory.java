/*
 * Builds a SubscriptionService on demand by passing the Retrofit instance from its provider into
 * the module's provideSubscriptionApiService method and failing fast on a null result.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.SubscriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideSubscriptionApiServiceFactory implements Factory<SubscriptionService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideSubscriptionApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionService get() {
    // The factory keeps no result, so each call resolves Retrofit again and yields whatever the
    // module method returns on that call.
    return provideSubscriptionApiService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideSubscriptionApiServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    // Does nothing beyond calling the constructor; both ways of building the factory behave the
    // same.
    return new ApiServiceModule_ProvideSubscriptionApiServiceFactory(module, retrofitProvider);
  }

  public static SubscriptionService provideSubscriptionApiService(ApiServiceModule instance,
      Retrofit retrofit) {
    // Lets a caller that already holds a Retrofit get the checked service without a factory
    // instance.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionApiService(retrofit));
  }
}
