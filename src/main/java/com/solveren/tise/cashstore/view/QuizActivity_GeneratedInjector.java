/*
 * Declares the single method through which a QuizActivity receives its injected dependencies.
 */
package com.solveren.tise.cashstore.view;

public interface QuizActivity_GeneratedInjector {
  void injectQuizActivity(QuizActivity quizActivity);
}
