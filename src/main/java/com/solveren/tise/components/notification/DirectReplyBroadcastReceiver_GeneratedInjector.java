/*
 * Interface that lets a DirectReplyBroadcastReceiver request injection of its own fields.
 */
package com.solveren.tise.components.notification;

public interface DirectReplyBroadcastReceiver_GeneratedInjector {
  void injectDirectReplyBroadcastReceiver(DirectReplyBroadcastReceiver directReplyBroadcastReceiver);
}
