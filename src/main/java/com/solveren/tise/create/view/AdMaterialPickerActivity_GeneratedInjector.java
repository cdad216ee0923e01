/*
 * Declares the one method a Dagger component implements to inject an AdMaterialPickerActivity.
 */
package com.solveren.tise.create.view;

public interface AdMaterialPickerActivity_GeneratedInjector {
  void injectAdMaterialPickerActivity(AdMaterialPickerActivity adMaterialPickerActivity);
}
