/*
 * Declares one method that supplies a ChatThreadsListFragment instance's injected dependencies.
 */
package com.solveren.tise.chat.view.fragments;

public interface ChatThreadsListFragment_GeneratedInjector {
  void injectChatThreadsListFragment(ChatThreadsListFragment chatThreadsListFragment);
}
