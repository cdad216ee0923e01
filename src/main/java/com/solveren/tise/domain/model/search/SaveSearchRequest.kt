/*
 * Mutable input for saving a search: a name, a query string, and notification flags with push on
 * and email off by default.
 */
package com.solveren.tise.domain.model.search

data class SaveSearchRequest(var name: CharSequence = "", var pushNotificationEnabled: Boolean = true, var emailNotificationEnabled: Boolean = false, var queryString: String = "")
