package com.solveren.tise.onboard.view.fragments;

/**
 * Contract a component implements to inject dependencies into BrandPreferenceTabbedFragment.
 */
public interface BrandPreferenceTabbedFragment_GeneratedInjector {
  void injectBrandPreferenceTabbedFragment(
      BrandPreferenceTabbedFragment brandPreferenceTabbedFragment);
}
