/*
 * Supplies an AdminService by handing the Retrofit from its provider to ApiServiceModule's
 * provideAdminService. get resolves Retrofit on every call and routes through the static
 * provideAdminService. That method can also be called with an existing module and Retrofit, and it
 * refuses a null service.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.AdminService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideAdminServiceFactory implements Factory<AdminService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideAdminServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdminService get() {
    return provideAdminService(module, retrofitProvider.get());
  }

  /**
   * Only records the module and provider, so Retrofit is not resolved until get.
   */
  public static ApiServiceModule_ProvideAdminServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideAdminServiceFactory(module, retrofitProvider);
  }

  public static AdminService provideAdminService(ApiServiceModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdminService(retrofit));
  }
}
