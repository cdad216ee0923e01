/*
 * Builds DIAddressViewModel instances from five providers: a dispatcher, two repositories
 * (AddressRepository and DIAddressRepository), string resources and a geocoder. get() resolves
 * each provider once per call and passes the results to newInstance, which invokes the view
 * model's constructor. create() only wraps the providers.
 */
package com.solveren.tise.address.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper;
import com.solveren.tise.domain.repo.AddressRepository;
import com.solveren.tise.domain.repo.DIAddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DIAddressViewModel_Factory implements Factory<DIAddressViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  /**
   * Kept separate from addressRepositoryProvider because the view model takes both repositories as
   * distinct arguments.
   */
  private final Provider<DIAddressRepository> diRepositoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<GeocoderHelper> geocoderHelperProvider;

  public DIAddressViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<DIAddressRepository> diRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<GeocoderHelper> geocoderHelperProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.diRepositoryProvider = diRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.geocoderHelperProvider = geocoderHelperProvider;
  }

  @Override
  public DIAddressViewModel get() {
    // Each call returns a new view model. The arguments keep the order dispatcher, address
    // repository, DI repository, strings, geocoder, matching newInstance. Swapping the two
    // repository providers would not compile, since their types differ.
    return newInstance(mainDispatcherProvider.get(), addressRepositoryProvider.get(), diRepositoryProvider.get(), stringResourceProvider.get(), geocoderHelperProvider.get());
  }

  public static DIAddressViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<DIAddressRepository> diRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<GeocoderHelper> geocoderHelperProvider) {
    return new DIAddressViewModel_Factory(mainDispatcherProvider, addressRepositoryProvider, diRepositoryProvider, stringResourceProvider, geocoderHelperProvider);
  }

  public static DIAddressViewModel newInstance(CoroutineDispatcher mainDispatcher,
      AddressRepository addressRepository, DIAddressRepository diRepository,
      StringResourceProvider stringResourceProvider, GeocoderHelper geocoderHelper) {
    // This must track the DIAddressViewModel constructor's parameter list exactly. Adding or
    // reordering a dependency requires matching edits to the fields, the constructor, create() and
    // get().
    return new DIAddressViewModel(mainDispatcher, addressRepository, diRepository, stringResourceProvider, geocoderHelper);
  }
}
