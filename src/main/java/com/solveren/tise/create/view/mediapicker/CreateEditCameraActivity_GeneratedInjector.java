/*
 * Declares the one method a Dagger component implements to inject a CreateEditCameraActivity.
 */
package com.solveren.tise.create.view.mediapicker;

public interface CreateEditCameraActivity_GeneratedInjector {
  void injectCreateEditCameraActivity(
      CreateEditCameraActivity createEditCameraActivity);
}
