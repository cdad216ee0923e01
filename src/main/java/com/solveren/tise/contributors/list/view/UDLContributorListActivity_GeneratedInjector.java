/*
 * Declares the one method a Dagger component implements to inject a UDLContributorListActivity.
 */
package com.solveren.tise.contributors.list.view;

public interface UDLContributorListActivity_GeneratedInjector {
  void injectUDLContributorListActivity(UDLContributorListActivity udlContributorListActivity);
}
