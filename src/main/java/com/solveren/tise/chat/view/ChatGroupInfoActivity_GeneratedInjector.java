/*
 * Declares one method that supplies a ChatGroupInfoActivity instance's injected dependencies.
 */
package com.solveren.tise.chat.view;

public interface ChatGroupInfoActivity_GeneratedInjector {
  void injectChatGroupInfoActivity(ChatGroupInfoActivity chatGroupInfoActivity);
}
