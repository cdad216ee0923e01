/*
 * Declares the one hook that supplies AdvertDetailsActivity with its injected dependencies.
 */
package com.solveren.tise.advert.view;

public interface AdvertDetailsActivity_GeneratedInjector {
  void injectAdvertDetailsActivity(AdvertDetailsActivity advertDetailsActivity);
}
