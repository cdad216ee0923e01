/*
 * Interface that lets a SectionsListFragment request injection of its own fields.
 */
package com.solveren.tise.components.sectionslist;

public interface SectionsListFragment_GeneratedInjector {
  void injectSectionsListFragment(SectionsListFragment sectionsListFragment);
}
