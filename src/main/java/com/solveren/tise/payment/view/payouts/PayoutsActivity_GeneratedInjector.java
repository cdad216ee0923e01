/*
 * Declares one method an implementer uses to inject PayoutsActivity members.
 */
package com.solveren.tise.payment.view.payouts;

public interface PayoutsActivity_GeneratedInjector {
  void injectPayoutsActivity(PayoutsActivity payoutsActivity);
}
