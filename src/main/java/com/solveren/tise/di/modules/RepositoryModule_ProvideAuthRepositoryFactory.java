/*
 * Supplies an AuthRepository for Dagger by passing an AuthApiService and a CoroutineDispatcher to
 * RepositoryModule.provideAuthRepository. get() resolves the service Provider and then the
 * dispatcher Provider and calls the static provideAuthRepository, which delegates to the module
 * and checks the result for null. Nothing is stored besides the module and the two Providers, so
 * each get() call goes back to the module.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.AuthApiService;
import com.solveren.tise.domain.repo.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final RepositoryModule module;

  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideAuthRepositoryFactory(RepositoryModule module,
      Provider<AuthApiService> authApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.authApiServiceProvider = authApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AuthRepository get() {
    // Because arguments are evaluated in order, the service is obtained before the dispatcher; if
    // the service lookup throws, the dispatcher is not requested.
    return provideAuthRepository(module, authApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideAuthRepositoryFactory create(RepositoryModule module,
      Provider<AuthApiService> authApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideAuthRepositoryFactory(module, authApiServiceProvider, ioDispatcherProvider);
  }

  public static AuthRepository provideAuthRepository(RepositoryModule instance,
      AuthApiService authApiService, CoroutineDispatcher ioDispatcher) {
    // Throws NullPointerException if the module hands back null, so consumers never receive a null
    // AuthRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(authApiService, ioDispatcher));
  }
}
