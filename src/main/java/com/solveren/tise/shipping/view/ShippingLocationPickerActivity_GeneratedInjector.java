/*
 * Declares the one method a component calls to inject a ShippingLocationPickerActivity.
 */
package com.solveren.tise.shipping.view;

public interface ShippingLocationPickerActivity_GeneratedInjector {
  void injectShippingLocationPickerActivity(ShippingLocationPickerActivity shippingLocationPickerActivity);
}
