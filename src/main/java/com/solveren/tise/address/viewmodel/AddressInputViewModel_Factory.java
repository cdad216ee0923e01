/*
 * Builds AddressInputViewModel instances for Dagger. The constructor stores five providers, and
 * each get() asks every provider for a value and passes the five results to newInstance, which
 * calls the view model's constructor. create() wraps the providers without resolving any of them.
 * newInstance can also be called on its own when the arguments are already at hand.
 */
package com.solveren.tise.address.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.LocationManager;
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper;
import com.solveren.tise.domain.repo.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddressInputViewModel_Factory implements Factory<AddressInputViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<GeocoderHelper> geocoderHelperProvider;

  public AddressInputViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GeocoderHelper> geocoderHelperProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.geocoderHelperProvider = geocoderHelperProvider;
  }

  @Override
  public AddressInputViewModel get() {
    // Resolves all five providers on every call, so each get() returns a new view model. Whether
    // the dispatcher, repository, location manager or geocoder are shared depends on how their own
    // providers are bound.
    return newInstance(mainDispatcherProvider.get(), addressRepositoryProvider.get(), stringResourceProvider.get(), locationManagerProvider.get(), geocoderHelperProvider.get());
  }

  public static AddressInputViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GeocoderHelper> geocoderHelperProvider) {
    return new AddressInputViewModel_Factory(mainDispatcherProvider, addressRepositoryProvider, stringResourceProvider, locationManagerProvider, geocoderHelperProvider);
  }

  public static AddressInputViewModel newInstance(CoroutineDispatcher mainDispatcher,
      AddressRepository addressRepository, StringResourceProvider stringResourceProvider,
      LocationManager locationManager, GeocoderHelper geocoderHelper) {
    // The argument order must follow the AddressInputViewModel constructor: dispatcher, address
    // repository, string resources, location manager, geocoder. Changing that constructor means
    // updating this method, get() and create() together.
    return new AddressInputViewModel(mainDispatcher, addressRepository, stringResourceProvider, locationManager, geocoderHelper);
  }
}
