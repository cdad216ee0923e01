/*
 * Declares the method a component implements to inject a UserProfileFragment.
 */
package com.solveren.tise.profile.main.view.fragments;

public interface UserProfileFragment_GeneratedInjector {
  void injectUserProfileFragment(UserProfileFragment userProfileFragment);
}
