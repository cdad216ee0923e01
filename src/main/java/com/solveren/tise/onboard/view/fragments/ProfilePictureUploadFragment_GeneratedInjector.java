/*
 * Contract a component implements to inject dependencies into ProfilePictureUploadFragment.
 */
package com.solveren.tise.onboard.view.fragments;

public interface ProfilePictureUploadFragment_GeneratedInjector {
  void injectProfilePictureUploadFragment(
      ProfilePictureUploadFragment profilePictureUploadFragment);
}
