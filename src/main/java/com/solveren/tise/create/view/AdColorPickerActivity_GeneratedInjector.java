/*
 * Declares the one method a Dagger component implements to inject an AdColorPickerActivity.
 */
package com.solveren.tise.create.view;

public interface AdColorPickerActivity_GeneratedInjector {
  void injectAdColorPickerActivity(AdColorPickerActivity adColorPickerActivity);
}
