/*
 * Supplies a UserApiService: get() resolves Retrofit, then delegates through the static helper to
 * the module's provideUserApiService method, and the helper null-checks the result.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideUserApiServiceFactory implements Factory<UserApiService> {
  /**
   * The same module object is used for every call, so any state it holds is seen by all of them.
   */
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideUserApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApiService get() {
    // Nothing is cached here: two calls mean two Retrofit lookups and two invocations of the
    // module method.
    return provideUserApiService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideUserApiServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideUserApiServiceFactory(module, retrofitProvider);
  }

  public static UserApiService provideUserApiService(ApiServiceModule instance, Retrofit retrofit) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserApiService(retrofit));
  }
}
