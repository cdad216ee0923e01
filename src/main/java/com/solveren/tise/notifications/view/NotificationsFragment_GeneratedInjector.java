package com.solveren.tise.notifications.view;

/**
 * Contract a component implements to inject dependencies into NotificationsFragment.
 */
public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
