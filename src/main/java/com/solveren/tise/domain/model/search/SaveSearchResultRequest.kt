/*
 * Pairs a nullable type string with a nullable URL, both read-only.
 */
package com.solveren.tise.domain.model.search

data class SaveSearchResultRequest(val type: String?, val url: String?)
