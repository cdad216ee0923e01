/*
 * Declares one method that supplies an ArchivedChatThreadsActivity instance's injected
 * dependencies.
 */
package com.solveren.tise.chat.view;

public interface ArchivedChatThreadsActivity_GeneratedInjector {
  void injectArchivedChatThreadsActivity(ArchivedChatThreadsActivity archivedChatThreadsActivity);
}
