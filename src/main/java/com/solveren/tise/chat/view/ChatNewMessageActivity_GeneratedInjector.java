/*
 * Declares one method that supplies a ChatNewMessageActivity instance's injected dependencies.
 */
package com.solveren.tise.chat.view;

public interface ChatNewMessageActivity_GeneratedInjector {
  void injectChatNewMessageActivity(ChatNewMessageActivity chatNewMessageActivity);
}
