/*
 * Supplies CreateEditLocationShippingViewModel instances from a ShippingRepository Provider and a
 * main CoroutineDispatcher Provider. get() resolves both and hands them to newInstance, and
 * create() mirrors the constructor.
 */
package com.solveren.tise.create.viewmodel;

import com.solveren.tise.domain.repo.ShippingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CreateEditLocationShippingViewModel_Factory implements Factory<CreateEditLocationShippingViewModel> {
  /**
   * The repository comes before the dispatcher here, unlike in the picker factories. The
   * constructor, create() and newInstance all keep that order.
   */
  private final Provider<ShippingRepository> shippingRepositoryProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public CreateEditLocationShippingViewModel_Factory(
      Provider<ShippingRepository> shippingRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.shippingRepositoryProvider = shippingRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public CreateEditLocationShippingViewModel get() {
    // The repository Provider is queried before the dispatcher Provider, and each call yields a
    // new view model.
    return newInstance(shippingRepositoryProvider.get(), mainDispatcherProvider.get());
  }

  public static CreateEditLocationShippingViewModel_Factory create(
      Provider<ShippingRepository> shippingRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new CreateEditLocationShippingViewModel_Factory(shippingRepositoryProvider, mainDispatcherProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static CreateEditLocationShippingViewModel newInstance(
      ShippingRepository shippingRepository, CoroutineDispatcher mainDispatcher) {
    return new CreateEditLocationShippingViewModel(shippingRepository, mainDispatcher);
  }
}
