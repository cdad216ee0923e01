/*
 * Contract a component implements to inject dependencies into GenderPreferenceFragment.
 */
package com.solveren.tise.onboard.view.fragments;

public interface GenderPreferenceFragment_GeneratedInjector {
  void injectGenderPreferenceFragment(GenderPreferenceFragment genderPreferenceFragment);
}
