/*
 * Declares the one method that injects dependencies into a SocialPlatformShareActivity.
 */
package com.solveren.tise.profile.views;

public interface SocialPlatformShareActivity_GeneratedInjector {
  void injectSocialPlatformShareActivity(SocialPlatformShareActivity socialPlatformShareActivity);
}
