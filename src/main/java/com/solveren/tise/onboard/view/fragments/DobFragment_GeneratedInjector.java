package com.solveren.tise.onboard.view.fragments;

/**
 * Contract a component implements to inject dependencies into DobFragment.
 */
public interface DobFragment_GeneratedInjector {
  void injectDobFragment(DobFragment dobFragment);
}
