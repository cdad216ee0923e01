/*
 * Creates, looks up and disposes filter managers keyed by string identifiers.
 */
package com.solveren.tise.domain.managers.filters

interface SearchFiltersApiManagerProvider {
    fun provideManager(uniqueId: String): SearchFiltersApiManager
    fun destroyManager(uniqueId: String)
    fun generateUniqueId(): String
}
