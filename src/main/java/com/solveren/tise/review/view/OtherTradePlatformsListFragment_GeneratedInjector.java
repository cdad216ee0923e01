/*
 * Declares one method that supplies an OtherTradePlatformsListFragment with its injected
 * dependencies.
 */
package com.solveren.tise.review.view;

public interface OtherTradePlatformsListFragment_GeneratedInjector {
  void injectOtherTradePlatformsListFragment(OtherTradePlatformsListFragment otherTradePlatformsListFragment);
}
