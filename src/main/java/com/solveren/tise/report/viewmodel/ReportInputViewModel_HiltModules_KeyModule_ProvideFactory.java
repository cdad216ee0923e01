/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. get() and the static provide() both
 * delegate to it and return true. create() always returns the single instance held in
 * InstanceHolder, which the JVM builds on first use.
 */
package com.solveren.tise.report.viewmodel;

import dagger.internal.Factory;

public final class ReportInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReportInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReportInputViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ReportInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
