package com.solveren.tise.onboard.view.fragments;

/**
 * Contract a component implements to inject dependencies into CategoryPreferenceFragment.
 */
public interface CategoryPreferenceFragment_GeneratedInjector {
  void injectCategoryPreferenceFragment(
      CategoryPreferenceFragment categoryPreferenceFragment);
}
