/*
 * Contract a component implements to inject dependencies into OnboardActivity.
 */
package com.solveren.tise.onboard.view;

public interface OnboardActivity_GeneratedInjector {
  void injectOnboardActivity(OnboardActivity onboardActivity);
}
