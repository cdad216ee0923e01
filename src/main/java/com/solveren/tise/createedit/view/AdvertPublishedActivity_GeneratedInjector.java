/*
 * Declares the component method that fills an AdvertPublishedActivity's injected fields.
 */
package com.solveren.tise.createedit.view;

public interface AdvertPublishedActivity_GeneratedInjector {
  void injectAdvertPublishedActivity(AdvertPublishedActivity advertPublishedActivity);
}
