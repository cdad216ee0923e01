/*
 * Declares the one method a component calls to inject a DeliveryLocationViewerFragment.
 */
package com.solveren.tise.shipping.view;

public interface DeliveryLocationViewerFragment_GeneratedInjector {
  void injectDeliveryLocationViewerFragment(
      DeliveryLocationViewerFragment deliveryLocationViewerFragment);
}
