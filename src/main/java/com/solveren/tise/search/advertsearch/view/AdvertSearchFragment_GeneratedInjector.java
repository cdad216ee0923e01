/*
 * Declares one method that takes an AdvertSearchFragment for injection.
 */
package com.solveren.tise.search.advertsearch.view;

public interface AdvertSearchFragment_GeneratedInjector {
  void injectAdvertSearchFragment(AdvertSearchFragment fragment);
}
