/*
 * Declares the one method that injects dependencies into a SecondChanceDialogFragment.
 */
package com.solveren.tise.profile.views;

public interface SecondChanceDialogFragment_GeneratedInjector {
  void injectSecondChanceDialogFragment(SecondChanceDialogFragment secondChanceDialogFragment);
}
