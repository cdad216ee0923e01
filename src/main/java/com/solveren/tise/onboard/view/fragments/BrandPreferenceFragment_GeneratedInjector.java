package com.solveren.tise.onboard.view.fragments;

/**
 * Contract a component implements to inject dependencies into BrandPreferenceFragment.
 */
public interface BrandPreferenceFragment_GeneratedInjector {
  void injectBrandPreferenceFragment(BrandPreferenceFragment brandPreferenceFragment);
}
