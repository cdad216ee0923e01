/*
 * Declares one void method that receives a PaymentCardsActivity for injection.
 */
package com.solveren.tise.payment.view.payment_cards;

public interface PaymentCardsActivity_GeneratedInjector {
  void injectPaymentCardsActivity(PaymentCardsActivity paymentCardsActivity);
}
