/*
 * Declares one method that supplies a ChatActivity instance's injected dependencies.
 */
package com.solveren.tise.chat.view;

public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
