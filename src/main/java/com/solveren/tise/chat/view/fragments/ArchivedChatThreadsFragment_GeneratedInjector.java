/*
 * Declares one method that supplies an ArchivedChatThreadsFragment instance's injected
 * dependencies.
 */
package com.solveren.tise.chat.view.fragments;

public interface ArchivedChatThreadsFragment_GeneratedInjector {
  void injectArchivedChatThreadsFragment(ArchivedChatThreadsFragment archivedChatThreadsFragment);
}
