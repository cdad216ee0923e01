/*
 * Builds AddressTypeViewModel instances from two providers. get() reads the dispatcher and
 * repository once per call and passes them to newInstance, which calls the constructor. create()
 * stores the providers without resolving them.
 */
package com.solveren.tise.address.viewmodel;

import com.solveren.tise.domain.repo.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddressTypeViewModel_Factory implements Factory<AddressTypeViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  public AddressTypeViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public AddressTypeViewModel get() {
    // A new view model comes back on every call. Any sharing of the dispatcher or repository comes
    // from their own bindings.
    return newInstance(mainDispatcherProvider.get(), addressRepositoryProvider.get());
  }

  public static AddressTypeViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new AddressTypeViewModel_Factory(mainDispatcherProvider, addressRepositoryProvider);
  }

  public static AddressTypeViewModel newInstance(CoroutineDispatcher mainDispatcher,
      AddressRepository addressRepository) {
    // The parameter order follows the AddressTypeViewModel constructor, dispatcher first, then
    // repository. Keep it in step with get().
    return new AddressTypeViewModel(mainDispatcher, addressRepository);
  }
}
