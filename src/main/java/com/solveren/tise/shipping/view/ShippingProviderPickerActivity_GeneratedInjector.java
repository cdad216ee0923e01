/*
 * Declares the one method a component calls to inject a ShippingProviderPickerActivity.
 */
package com.solveren.tise.shipping.view;

public interface ShippingProviderPickerActivity_GeneratedInjector {
  void injectShippingProviderPickerActivity(
      ShippingProviderPickerActivity shippingProviderPickerActivity);
}
