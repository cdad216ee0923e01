/*
 * Contract a component implements to inject dependencies into ProfileInfoFragment.
 */
package com.solveren.tise.onboard.view.fragments;

public interface ProfileInfoFragment_GeneratedInjector {
  void injectProfileInfoFragment(ProfileInfoFragment profileInfoFragment);
}
