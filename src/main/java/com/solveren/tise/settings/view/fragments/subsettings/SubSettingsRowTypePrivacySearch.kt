/*
 * Row carrying the search-indexing opt-out flag for the privacy page.
 */
package com.solveren.tise.settings.view.fragments.subsettings

class SubSettingsRowTypePrivacySearch(
    val disableSearchIndexing: Boolean
) : SubSettingsRowType
