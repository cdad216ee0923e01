/*
 * Declares the single method through which a StoreReceiptsFragment receives its injected
 * dependencies.
 */
package com.solveren.tise.cashstore.view;

public interface StoreReceiptsFragment_GeneratedInjector {
  void injectStoreReceiptsFragment(StoreReceiptsFragment storeReceiptsFragment);
}
