/*
 * One-method interface through which a PreferencesActivity instance receives its injected members.
 */
package com.solveren.tise.settings.view;

public interface PreferencesActivity_GeneratedInjector {
    void injectPreferencesActivity(PreferencesActivity preferencesActivity);
}
