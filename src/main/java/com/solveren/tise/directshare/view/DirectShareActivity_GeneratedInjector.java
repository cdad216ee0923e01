/*
 * Declares how a component injects the fields of DirectShareActivity.
 */
package com.solveren.tise.directshare.view;

public interface DirectShareActivity_GeneratedInjector {
  void injectDirectShareActivity(DirectShareActivity directShareActivity);
}
