/*
 * Declares one void method that receives a PayoutInfoActivity for injection.
 */
package com.solveren.tise.payment.view;

public interface PayoutInfoActivity_GeneratedInjector {
  void injectPayoutInfoActivity(PayoutInfoActivity payoutInfoActivity);
}
