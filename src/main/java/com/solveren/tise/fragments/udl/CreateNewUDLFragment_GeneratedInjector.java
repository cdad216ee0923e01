/*
 * Declares one method that takes a CreateNewUDLFragment so an implementer can inject its fields.
 */
package com.solveren.tise.fragments.udl;

public interface CreateNewUDLFragment_GeneratedInjector {
  void injectCreateNewUDLFragment(CreateNewUDLFragment createNewUDLFragment);
}
