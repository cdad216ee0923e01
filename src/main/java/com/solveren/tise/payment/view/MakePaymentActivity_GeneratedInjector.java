/*
 * Declares one void method that receives a MakePaymentActivity for injection.
 */
package com.solveren.tise.payment.view;

public interface MakePaymentActivity_GeneratedInjector {
  void injectMakePaymentActivity(MakePaymentActivity makePaymentActivity);
}
