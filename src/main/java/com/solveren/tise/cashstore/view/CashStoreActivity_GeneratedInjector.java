/*
 * Declares the single method through which a CashStoreActivity receives its injected dependencies.
 */
package com.solveren.tise.cashstore.view;

public interface CashStoreActivity_GeneratedInjector {
  void injectCashStoreActivity(CashStoreActivity cashStoreActivity);
}
