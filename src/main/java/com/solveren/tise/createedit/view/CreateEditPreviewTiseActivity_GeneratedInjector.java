/*
 * Declares the component method that injects a CreateEditPreviewTiseActivity's fields.
 */
package com.solveren.tise.createedit.view;

public interface CreateEditPreviewTiseActivity_GeneratedInjector {
  void injectCreateEditPreviewTiseActivity(
      CreateEditPreviewTiseActivity createEditPreviewTiseActivity);
}
