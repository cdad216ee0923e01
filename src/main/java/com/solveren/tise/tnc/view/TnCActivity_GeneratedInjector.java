/*
 * Declares the method Dagger implements to inject dependencies into a TnCActivity.
 */
package com.solveren.tise.tnc.view;

public interface TnCActivity_GeneratedInjector {
  void injectTnCActivity(TnCActivity tnCActivity);
}
