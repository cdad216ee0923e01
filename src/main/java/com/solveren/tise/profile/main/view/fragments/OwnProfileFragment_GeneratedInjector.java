/*
 * Declares the one method a component implements to inject an OwnProfileFragment.
 */
package com.solveren.tise.profile.main.view.fragments;

public interface OwnProfileFragment_GeneratedInjector {
  void injectOwnProfileFragment(OwnProfileFragment ownProfileFragment);
}
