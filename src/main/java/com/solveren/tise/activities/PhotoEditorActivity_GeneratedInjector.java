/*
 * Declares one method that takes the PhotoEditorActivity to be injected.
 */
package com.solveren.tise.activities;

public interface PhotoEditorActivity_GeneratedInjector {
  void injectPhotoEditorActivity(PhotoEditorActivity activity);
}
