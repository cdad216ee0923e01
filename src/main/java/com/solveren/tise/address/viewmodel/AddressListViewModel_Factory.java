/*
 * Builds AddressListViewModel instances. The constructor keeps three providers, and get() reads
 * one value from each and hands them to newInstance, which calls the view model's constructor.
 * create() wraps the providers without resolving them.
 */
package com.solveren.tise.address.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.repo.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddressListViewModel_Factory implements Factory<AddressListViewModel> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public AddressListViewModel_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public AddressListViewModel get() {
    // The dispatcher goes last here, unlike in the other factories of this package, to match
    // AddressListViewModel's constructor. Each call builds a new view model from freshly requested
    // dependencies.
    return newInstance(addressRepositoryProvider.get(), stringResourceProvider.get(), mainDispatcherProvider.get());
  }

  public static AddressListViewModel_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new AddressListViewModel_Factory(addressRepositoryProvider, stringResourceProvider, mainDispatcherProvider);
  }

  public static AddressListViewModel newInstance(AddressRepository addressRepository,
      StringResourceProvider stringResourceProvider, CoroutineDispatcher mainDispatcher) {
    // Argument order must mirror the AddressListViewModel constructor: repository, string
    // resources, dispatcher. Reordering the constructor requires the same change here and in
    // get().
    return new AddressListViewModel(addressRepository, stringResourceProvider, mainDispatcher);
  }
}
