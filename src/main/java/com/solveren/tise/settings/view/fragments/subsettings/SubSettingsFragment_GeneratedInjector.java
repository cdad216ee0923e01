/*
 * One-method interface through which a SubSettingsFragment instance receives its injected members.
 */
package com.solveren.tise.settings.view.fragments.subsettings;

public interface SubSettingsFragment_GeneratedInjector {
    void injectSubSettingsFragment(SubSettingsFragment subSettingsFragment);
}
