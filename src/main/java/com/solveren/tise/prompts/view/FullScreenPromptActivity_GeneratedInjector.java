/*
 * Declares the one method that injects dependencies into a FullScreenPromptActivity.
 */
package com.solveren.tise.prompts.view;

public interface FullScreenPromptActivity_GeneratedInjector {
  void injectFullScreenPromptActivity(FullScreenPromptActivity fullScreenPromptActivity);
}
