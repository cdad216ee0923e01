/*
 * Declares the method Dagger implements to inject dependencies into a UserSubscriptionActivity.
 */
package com.solveren.tise.subscription.view;

public interface UserSubscriptionActivity_GeneratedInjector {
  void injectUserSubscriptionActivity(UserSubscriptionActivity userSubscriptionActivity);
}
