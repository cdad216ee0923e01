/*
 * Declares one void method that receives a PayoutStatusInfoActivity for injection.
 */
package com.solveren.tise.payment.view;

public interface PayoutStatusInfoActivity_GeneratedInjector {
  void injectPayoutStatusInfoActivity(PayoutStatusInfoActivity payoutStatusInfoActivity);
}
