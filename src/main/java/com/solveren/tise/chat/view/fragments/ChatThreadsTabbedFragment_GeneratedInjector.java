/*
 * Declares one method that supplies a ChatThreadsTabbedFragment instance's injected dependencies.
 */
package com.solveren.tise.chat.view.fragments;

public interface ChatThreadsTabbedFragment_GeneratedInjector {
  void injectChatThreadsTabbedFragment(ChatThreadsTabbedFragment chatThreadsTabbedFragment);
}
