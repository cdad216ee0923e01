/*
 * Declares the one method a Dagger component implements to inject a BrandPickerActivity.
 */
package com.solveren.tise.create.view;

public interface BrandPickerActivity_GeneratedInjector {
  void injectBrandPickerActivity(BrandPickerActivity brandPickerActivity);
}
