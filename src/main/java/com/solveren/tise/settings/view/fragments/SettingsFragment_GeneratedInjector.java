/*
 * One-method interface through which a SettingsFragment instance receives its injected members.
 */
package com.solveren.tise.settings.view.fragments;

public interface SettingsFragment_GeneratedInjector {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
