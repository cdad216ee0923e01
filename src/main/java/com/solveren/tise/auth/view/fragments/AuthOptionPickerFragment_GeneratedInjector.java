/*
 * Declares the one hook that supplies AuthOptionPickerFragment with its injected dependencies.
 */
package com.solveren.tise.auth.view.fragments;

public interface AuthOptionPickerFragment_GeneratedInjector {
  void injectAuthOptionPickerFragment(AuthOptionPickerFragment authOptionPickerFragment);
}
