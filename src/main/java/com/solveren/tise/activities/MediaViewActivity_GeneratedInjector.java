/*
 * Declares one method that takes the MediaViewActivity to be injected.
 */
package com.solveren.tise.activities;

public interface MediaViewActivity_GeneratedInjector {
  void injectMediaViewActivity(MediaViewActivity activity);
}
