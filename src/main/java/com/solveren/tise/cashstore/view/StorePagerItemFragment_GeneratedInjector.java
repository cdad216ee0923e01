/*
 * Declares the single method through which a StorePagerItemFragment receives its injected
 * dependencies.
 */
package com.solveren.tise.cashstore.view;

public interface StorePagerItemFragment_GeneratedInjector {
  void injectStorePagerItemFragment(StorePagerItemFragment storePagerItemFragment);
}
