/*
 * Declares the one method a Dagger component implements to inject an AddContributorToUDLActivity.
 */
package com.solveren.tise.contributors.add.view;

public interface AddContributorToUDLActivity_GeneratedInjector {
  void injectAddContributorToUDLActivity(AddContributorToUDLActivity addContributorToUDLActivity);
}
