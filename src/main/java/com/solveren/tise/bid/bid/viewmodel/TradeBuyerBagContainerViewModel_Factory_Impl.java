/*
 * Adapts TradeBuyerBagContainerViewModel_Factory to the TradeBuyerBagContainerViewModel.Factory
 * interface, so callers can create the view model by passing only a TradeBuyerDataSource. Each
 * create call delegates to the wrapped factory and returns a new view model.
 */
package com.solveren.tise.bid.bid.viewmodel;

import com.solveren.tise.bid.bid.datasource.TradeBuyerDataSource;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TradeBuyerBagContainerViewModel_Factory_Impl implements TradeBuyerBagContainerViewModel.Factory {
  private final TradeBuyerBagContainerViewModel_Factory delegateFactory;

  TradeBuyerBagContainerViewModel_Factory_Impl(TradeBuyerBagContainerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TradeBuyerBagContainerViewModel create(TradeBuyerDataSource tradeBuyerDataSource) {
    return delegateFactory.get(tradeBuyerDataSource);
  }

  /**
   * Both static methods wrap one new adapter in an InstanceFactory, so every get() on the returned
   * provider yields that same adapter. They differ only in the Provider type they return.
   */
  public static Provider<TradeBuyerBagContainerViewModel.Factory> create(
      TradeBuyerBagContainerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TradeBuyerBagContainerViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TradeBuyerBagContainerViewModel.Factory> createFactoryProvider(
      TradeBuyerBagContainerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TradeBuyerBagContainerViewModel_Factory_Impl(delegateFactory));
  }
}
