package com.solveren.tise.commons;

/**
 * The fixed texts of {@link StringResourceProvider}. Declared in Java so that Kotlin callers can
 * read each one as a property (stringResourceProvider.somethingWentWrong) as well as call it.
 */
public interface CommonStringProvider {

    /** generic something went wrong string to show when data loading fails */
    String getSomethingWentWrong();

    /** Get the options for the user's selection of gender */
    String getGenderFemale();

    /**
     * Returns display text, which changes with locale; stored or compared gender values are the
     * Genders constants, not this text.
     */
    String getGenderMale();

    String getGenderAny();

    /** Strings for settings */
    String getSettingsSelectBrandsPlaceholder();

    /**
     * Placeholder text shown while the matching setting has no selection.
     */
    String getSettingsSelectGenderPlaceholder();

    String getSettingsSelectCategoriesPlaceholder();

    String getSettingsSelectSizesPlaceholder();
}
