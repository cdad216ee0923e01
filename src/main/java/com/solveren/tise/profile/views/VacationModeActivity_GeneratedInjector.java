/*
 * Declares the one method that injects dependencies into a VacationModeActivity.
 */
package com.solveren.tise.profile.views;

public interface VacationModeActivity_GeneratedInjector {
  void injectVacationModeActivity(VacationModeActivity vacationModeActivity);
}
