/*
 * Builds a ShippingProviderPickerViewModel from a StringResourceProvider that is fetched only when
 * get() runs. get() delegates to newInstance, and create mirrors the constructor.
 */
package com.solveren.tise.shipping.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingProviderPickerViewModel_Factory implements Factory<ShippingProviderPickerViewModel> {
  private final Provider<StringResourceProvider> stringResourceProvider;

  public ShippingProviderPickerViewModel_Factory(
      Provider<StringResourceProvider> stringResourceProvider) {
    this.stringResourceProvider = stringResourceProvider;
  }

  /**
   * Produces a fresh view model and a fresh get() on the Provider with every call, with nothing
   * cached.
   */
  @Override
  public ShippingProviderPickerViewModel get() {
    return newInstance(stringResourceProvider.get());
  }

  public static ShippingProviderPickerViewModel_Factory create(
      Provider<StringResourceProvider> stringResourceProvider) {
    return new ShippingProviderPickerViewModel_Factory(stringResourceProvider);
  }

  /**
   * Direct constructor path for callers that already hold a StringResourceProvider.
   */
  public static ShippingProviderPickerViewModel newInstance(
      StringResourceProvider stringResourceProvider) {
    return new ShippingProviderPickerViewModel(stringResourceProvider);
  }
}
