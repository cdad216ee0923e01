/*
 * Declares one void method that receives a PaymentsListFragment for injection.
 */
package com.solveren.tise.payment.view.payment_chat;

public interface PaymentsListFragment_GeneratedInjector {
  void injectPaymentsListFragment(PaymentsListFragment paymentsListFragment);
}
