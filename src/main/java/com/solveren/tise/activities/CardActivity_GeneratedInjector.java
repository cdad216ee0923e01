/*
 * Declares the hook through which a CardActivity receives its injected dependencies.
 */
package com.solveren.tise.activities;

public interface CardActivity_GeneratedInjector {
  void injectCardActivity(CardActivity cardActivity);
}
