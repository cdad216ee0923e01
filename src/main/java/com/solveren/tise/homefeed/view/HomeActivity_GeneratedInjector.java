/*
 * Declares the method that injects dependencies into a HomeActivity.
 */
package com.solveren.tise.homefeed.view;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
