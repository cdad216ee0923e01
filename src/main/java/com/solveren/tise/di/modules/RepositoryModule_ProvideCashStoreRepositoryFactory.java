/*
 * Supplies a CashStoreRepository for Dagger from a CashStoreApiService and a CoroutineDispatcher
 * via RepositoryModule.provideCashStoreRepository. The constructor and create only store
 * references. get() resolves the service and then the dispatcher and passes both to the static
 * provideCashStoreRepository, which delegates to the module and throws NullPointerException on a
 * null result. Nothing is cached, so every get() invokes the module anew.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.CashStoreApiService;
import com.solveren.tise.domain.repo.CashStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideCashStoreRepositoryFactory implements Factory<CashStoreRepository> {
  private final RepositoryModule module;

  private final Provider<CashStoreApiService> cashStoreApiServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideCashStoreRepositoryFactory(RepositoryModule module,
      Provider<CashStoreApiService> cashStoreApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.cashStoreApiServiceProvider = cashStoreApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CashStoreRepository get() {
    // Both Providers are resolved at call time in argument order, so a failing service lookup
    // leaves the dispatcher unrequested.
    return provideCashStoreRepository(module, cashStoreApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideCashStoreRepositoryFactory create(RepositoryModule module,
      Provider<CashStoreApiService> cashStoreApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideCashStoreRepositoryFactory(module, cashStoreApiServiceProvider, ioDispatcherProvider);
  }

  public static CashStoreRepository provideCashStoreRepository(RepositoryModule instance,
      CashStoreApiService cashStoreApiService, CoroutineDispatcher ioDispatcher) {
    // Static route usable when both values are already resolved; the module's result is
    // null-checked exactly as in get().
    return Preconditions.checkNotNullFromProvides(instance.provideCashStoreRepository(cashStoreApiService, ioDispatcher));
  }
}
