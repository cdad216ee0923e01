/*
 * Declares one method that supplies a ChatThreadFragment instance's injected dependencies.
 */
package com.solveren.tise.chat.view.fragments;

public interface ChatThreadFragment_GeneratedInjector {
  void injectChatThreadFragment(ChatThreadFragment chatThreadFragment);
}
