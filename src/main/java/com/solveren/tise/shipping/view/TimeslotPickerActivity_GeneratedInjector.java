/*
 * Declares the one method a component calls to inject a TimeslotPickerActivity.
 */
package com.solveren.tise.shipping.view;

public interface TimeslotPickerActivity_GeneratedInjector {
  void injectTimeslotPickerActivity(TimeslotPickerActivity timeslotPickerActivity);
}
