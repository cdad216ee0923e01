/*
 * Declares the single method through which a CardFragment receives its injected dependencies.
 */
package com.solveren.tise.card.view;

public interface CardFragment_GeneratedInjector {
  void injectCardFragment(CardFragment cardFragment);
}
