/*
 * Declares one method that supplies a SaveSearchDialogFragment with its injected dependencies.
 */
package com.solveren.tise.savedsearches.view;

public interface SaveSearchDialogFragment_GeneratedInjector {
  void injectSaveSearchDialogFragment(SaveSearchDialogFragment saveSearchDialogFragment);
}
