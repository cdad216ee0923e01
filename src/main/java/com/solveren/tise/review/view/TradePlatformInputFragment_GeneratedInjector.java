/*
 * Declares one method that supplies a TradePlatformInputFragment with its injected dependencies.
 */
package com.solveren.tise.review.view;

public interface TradePlatformInputFragment_GeneratedInjector {
  void injectTradePlatformInputFragment(TradePlatformInputFragment tradePlatformInputFragment);
}
