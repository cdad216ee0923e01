/*
 * Contract a component implements to inject dependencies into SizePreferenceFragment.
 */
package com.solveren.tise.onboard.view.fragments;

public interface SizePreferenceFragment_GeneratedInjector {
  void injectSizePreferenceFragment(SizePreferenceFragment sizePreferenceFragment);
}
