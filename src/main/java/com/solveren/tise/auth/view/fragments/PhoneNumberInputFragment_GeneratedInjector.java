/*
 * Declares the one hook that supplies PhoneNumberInputFragment with its injected dependencies.
 */
package com.solveren.tise.auth.view.fragments;

public interface PhoneNumberInputFragment_GeneratedInjector {
  void injectPhoneNumberInputFragment(PhoneNumberInputFragment phoneNumberInputFragment);
}
