/*
 * Declares one method that takes an AddToUDLFragment so an implementer can inject its fields.
 */
package com.solveren.tise.fragments.udl;

public interface AddToUDLFragment_GeneratedInjector {
  void injectAddToUDLFragment(AddToUDLFragment addToUDLFragment);
}
