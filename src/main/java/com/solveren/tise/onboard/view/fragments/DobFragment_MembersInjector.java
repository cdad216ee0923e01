/*
 * Fills the dateFormatter field of an already constructed DobFragment. injectMembers takes a value
 * from the provider and hands it to the static setter, which writes the field directly.
 */
package com.solveren.tise.onboard.view.fragments;

import com.solveren.tise.domain.helpers.dateformat.DateFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DobFragment_MembersInjector implements MembersInjector<DobFragment> {
  private final Provider<DateFormatter> dateFormatterProvider;

  public DobFragment_MembersInjector(Provider<DateFormatter> dateFormatterProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
  }

  public static MembersInjector<DobFragment> create(
      Provider<DateFormatter> dateFormatterProvider) {
    return new DobFragment_MembersInjector(dateFormatterProvider);
  }

  @Override
  public void injectMembers(DobFragment instance) {
    // Runs on an existing fragment; each call fetches a fresh value from the provider and replaces
    // any earlier formatter.
    injectDateFormatter(instance, dateFormatterProvider.get());
  }

  public static void injectDateFormatter(DobFragment instance, DateFormatter dateFormatter) {
    // Writes the field directly from another class, so the field cannot be private in DobFragment.
    instance.dateFormatter = dateFormatter;
  }
}
