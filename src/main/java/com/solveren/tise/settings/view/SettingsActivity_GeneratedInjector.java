/*
 * One-method interface through which a SettingsActivity instance receives its injected members.
 */
package com.solveren.tise.settings.view;

public interface SettingsActivity_GeneratedInjector {
    void injectSettingsActivity(SettingsActivity settingsActivity);
}
