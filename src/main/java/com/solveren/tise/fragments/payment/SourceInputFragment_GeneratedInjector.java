/*
 * Declares one method that takes a SourceInputFragment so an implementer can inject its fields.
 */
package com.solveren.tise.fragments.payment;

public interface SourceInputFragment_GeneratedInjector {
  void injectSourceInputFragment(SourceInputFragment sourceInputFragment);
}
