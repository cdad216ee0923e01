/*
 * Declares the hook through which a FeedUDLActivity receives its injected dependencies.
 */
package com.solveren.tise.activities;

public interface FeedUDLActivity_GeneratedInjector {
  void injectFeedUDLActivity(FeedUDLActivity feedUDLActivity);
}
