/*
 * Declares one method that supplies a ChatParticipantsListFragment instance's injected
 * dependencies.
 */
package com.solveren.tise.chat.view.fragments;

public interface ChatParticipantsListFragment_GeneratedInjector {
  void injectChatParticipantsListFragment(
      ChatParticipantsListFragment chatParticipantsListFragment);
}
