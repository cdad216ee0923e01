/*
 * Declares one method that supplies a ChatThreadsActivity instance's injected dependencies.
 */
package com.solveren.tise.chat.view;

public interface ChatThreadsActivity_GeneratedInjector {
  void injectChatThreadsActivity(ChatThreadsActivity chatThreadsActivity);
}
