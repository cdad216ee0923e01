/*
 * Declares one void method that receives a BankAccountActivity for injection.
 */
package com.solveren.tise.payment.view;

public interface BankAccountActivity_GeneratedInjector {
  void injectBankAccountActivity(BankAccountActivity bankAccountActivity);
}
