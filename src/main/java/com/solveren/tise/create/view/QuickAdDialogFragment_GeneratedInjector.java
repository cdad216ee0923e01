/*
 * Declares the one method a Dagger component implements to inject a QuickAdDialogFragment.
 */
package com.solveren.tise.create.view;

public interface QuickAdDialogFragment_GeneratedInjector {
  void injectQuickAdDialogFragment(QuickAdDialogFragment quickAdDialogFragment);
}
