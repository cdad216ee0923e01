/*
 * Declares the one method a Dagger component implements to inject fields into a
 * CreateEditMediaPickerActivity.
 */
package com.solveren.tise.create.view.mediapicker;

public interface CreateEditMediaPickerActivity_GeneratedInjector {
  void injectCreateEditMediaPickerActivity(
      CreateEditMediaPickerActivity createEditMediaPickerActivity);
}
