/*
 * Declares the method Hilt calls to inject dependencies into a BlockedUsersActivity.
 */
package com.solveren.tise.blockuser.view;

public interface BlockedUsersActivity_GeneratedInjector {
  void injectBlockedUsersActivity(BlockedUsersActivity blockedUsersActivity);
}
