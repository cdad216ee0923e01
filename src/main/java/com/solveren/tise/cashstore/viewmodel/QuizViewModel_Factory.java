/*
 * Creates QuizViewModel, which takes no dependencies. For that reason a single factory is shared
 * through a holder class, while get() still builds a new view model on each call.
 */
package com.solveren.tise.cashstore.viewmodel;

import dagger.internal.Factory;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  @Override
  public QuizViewModel get() {
    return newInstance();
  }

  public static QuizViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuizViewModel newInstance() {
    return new QuizViewModel();
  }

  /**
   * Initialised on the first create() call.
   */
  private static final class InstanceHolder {
    private static final QuizViewModel_Factory INSTANCE = new QuizViewModel_Factory();
  }
}
