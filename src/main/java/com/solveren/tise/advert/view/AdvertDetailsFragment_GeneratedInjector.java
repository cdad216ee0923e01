/*
 * Declares the one hook that supplies AdvertDetailsFragment with its injected dependencies.
 */
package com.solveren.tise.advert.view;

public interface AdvertDetailsFragment_GeneratedInjector {
  void injectAdvertDetailsFragment(AdvertDetailsFragment advertDetailsFragment);
}
