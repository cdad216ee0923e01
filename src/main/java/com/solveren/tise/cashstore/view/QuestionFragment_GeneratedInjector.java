/*
 * Declares the single method through which a QuestionFragment receives its injected dependencies.
 */
package com.solveren.tise.cashstore.view;

public interface QuestionFragment_GeneratedInjector {
  void injectQuestionFragment(QuestionFragment questionFragment);
}
