/*
 * Interface that lets a NotificationTrampolineActivity request injection of its own fields.
 */
package com.solveren.tise.components.notification;

public interface NotificationTrampolineActivity_GeneratedInjector {
  void injectNotificationTrampolineActivity(
      NotificationTrampolineActivity notificationTrampolineActivity);
}
