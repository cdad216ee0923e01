/*
 * Supplies an AddressRepository for Dagger by passing an AddressService and a CoroutineDispatcher
 * to RepositoryModule.provideAddressRepository. Both Providers stay unresolved until get() runs.
 * get() queries the service first and the dispatcher second, then calls the static
 * provideAddressRepository, which delegates to the module and throws NullPointerException on a
 * null result. No repository is kept here, so each get() reaches the module again.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.AddressService;
import com.solveren.tise.domain.repo.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvideAddressRepositoryFactory implements Factory<AddressRepository> {
  private final RepositoryModule module;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideAddressRepositoryFactory(RepositoryModule module,
      Provider<AddressService> addressServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.addressServiceProvider = addressServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AddressRepository get() {
    // If the service Provider throws, the dispatcher Provider is never queried, because arguments
    // are evaluated left to right.
    return provideAddressRepository(module, addressServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideAddressRepositoryFactory create(RepositoryModule module,
      Provider<AddressService> addressServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideAddressRepositoryFactory(module, addressServiceProvider, ioDispatcherProvider);
  }

  /**
   * Static route for callers that already hold both values: it skips the Provider lookups but
   * keeps the same null check.
   */
  public static AddressRepository provideAddressRepository(RepositoryModule instance,
      AddressService addressService, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressRepository(addressService, ioDispatcher));
  }
}
