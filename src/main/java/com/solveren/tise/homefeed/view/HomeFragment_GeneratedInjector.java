/*
 * Declares the method that injects dependencies into a HomeFragment.
 */
package com.solveren.tise.homefeed.view;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
