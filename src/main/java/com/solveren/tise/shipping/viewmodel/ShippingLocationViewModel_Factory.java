/*
 * Builds a ShippingLocationViewModel from a ShippingRepository and a main CoroutineDispatcher,
 * fetching both from Providers only when get() is called. get() delegates to newInstance, which
 * callers that already hold both dependencies can also use directly. create is the static
 * counterpart of the constructor.
 */
package com.solveren.tise.shipping.viewmodel;

import com.solveren.tise.domain.repo.ShippingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ShippingLocationViewModel_Factory implements Factory<ShippingLocationViewModel> {
  private final Provider<ShippingRepository> shippingRepositoryProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ShippingLocationViewModel_Factory(
      Provider<ShippingRepository> shippingRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.shippingRepositoryProvider = shippingRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Returns a new view model on every call, because this factory caches no instance.
   */
  @Override
  public ShippingLocationViewModel get() {
    return newInstance(shippingRepositoryProvider.get(), mainDispatcherProvider.get());
  }

  public static ShippingLocationViewModel_Factory create(
      Provider<ShippingRepository> shippingRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ShippingLocationViewModel_Factory(shippingRepositoryProvider, mainDispatcherProvider);
  }

  /**
   * Plain constructor call that needs no Provider.
   */
  public static ShippingLocationViewModel newInstance(ShippingRepository shippingRepository,
      CoroutineDispatcher mainDispatcher) {
    return new ShippingLocationViewModel(shippingRepository, mainDispatcher);
  }
}
