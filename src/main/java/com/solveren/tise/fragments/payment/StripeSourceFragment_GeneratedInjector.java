/*
 * Declares one method that takes a StripeSourceFragment so an implementer can inject its fields.
 */
package com.solveren.tise.fragments.payment;

public interface StripeSourceFragment_GeneratedInjector {
  void injectStripeSourceFragment(StripeSourceFragment stripeSourceFragment);
}
