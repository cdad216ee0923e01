/*
 * Declares the one method a Dagger component implements to inject fields into a
 * CreateEditLocationShippingActivity.
 */
package com.solveren.tise.create.view.locationshipping;

public interface CreateEditLocationShippingActivity_GeneratedInjector {
  void injectCreateEditLocationShippingActivity(
      CreateEditLocationShippingActivity createEditLocationShippingActivity);
}
