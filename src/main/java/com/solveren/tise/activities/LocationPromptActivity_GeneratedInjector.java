/*
 * Declares the hook through which a LocationPromptActivity receives its injected dependencies.
 */
package com.solveren.tise.activities;

public interface LocationPromptActivity_GeneratedInjector {
  void injectLocationPromptActivity(LocationPromptActivity locationPromptActivity);
}
