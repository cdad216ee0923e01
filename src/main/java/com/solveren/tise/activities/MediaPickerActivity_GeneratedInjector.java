/*
 * Declares one method that takes the MediaPickerActivity to be injected.
 */
package com.solveren.tise.activities;

public interface MediaPickerActivity_GeneratedInjector {
  void injectMediaPickerActivity(MediaPickerActivity activity);
}
