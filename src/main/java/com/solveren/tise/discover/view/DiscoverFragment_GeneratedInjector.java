/*
 * Declares how a component injects the fields of DiscoverFragment.
 */
package com.solveren.tise.discover.view;

public interface DiscoverFragment_GeneratedInjector {
  void injectDiscoverFragment(DiscoverFragment discoverFragment);
}
