/*
 * Declares the one hook that supplies ChangePhoneNumberActivity with its injected dependencies.
 */
package com.solveren.tise.auth.view;

public interface ChangePhoneNumberActivity_GeneratedInjector {
  void injectChangePhoneNumberActivity(ChangePhoneNumberActivity changePhoneNumberActivity);
}
