/*
 * Declares how a component injects the fields of DiscoverActivity.
 */
package com.solveren.tise.discover.view;

public interface DiscoverActivity_GeneratedInjector {
  void injectDiscoverActivity(DiscoverActivity discoverActivity);
}
