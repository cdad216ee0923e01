/*
 * Declares one method that supplies a ChatFragment instance's injected dependencies.
 */
package com.solveren.tise.chat.view.fragments;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
