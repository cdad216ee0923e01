/*
 * Declares one method that supplies a NewChatFragment instance's injected dependencies.
 */
package com.solveren.tise.chat.view.fragments;

public interface NewChatFragment_GeneratedInjector {
  void injectNewChatFragment(NewChatFragment newChatFragment);
}
