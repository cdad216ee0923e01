/*
 * Declares one method that takes the MembershipCentreActivity to be injected.
 */
package com.solveren.tise.activities;

public interface MembershipCentreActivity_GeneratedInjector {
  void injectMembershipCentreActivity(MembershipCentreActivity activity);
}
