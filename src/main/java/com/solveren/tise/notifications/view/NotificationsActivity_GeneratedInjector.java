package com.solveren.tise.notifications.view;

/**
 * Contract a component implements to inject dependencies into NotificationsActivity.
 */
public interface NotificationsActivity_GeneratedInjector {
  void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
