/*
 * Declares operations on TiseList entries: reading your own lists, one list by id or lists by URL,
 * creating, updating and deleting lists, and adding or removing contributors.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.tiselist.TiseList
import kotlinx.coroutines.flow.Flow

interface UDLRepository {

    fun getSelfLists(): Flow<CallState<List<TiseList>, ApiError>>
    fun deleteListById(id: String): Flow<CallState<Void, ApiError>>

    /**
     * Creation needs an adShortId as well as a name and returns Void, so the new list must be
     * fetched again before it can be shown.
     */
    fun createNewList(
        adShortId: String,
        listName: String,
        listDescription: String? = null,
        isPublic: Boolean? = null
    ): Flow<CallState<Void, ApiError>>

    fun deleteContributorFromUDL(
        listId: String,
        userId: String
    ): Flow<CallState<Void, ApiError>>

    fun addUserAsContributorToUDL(
        listId: String,
        userId: String
    ): Flow<CallState<Void, ApiError>>

    /**
     * Unlike the single-user variant, this returns a list of strings rather than Void.
     */
    fun addMultipleUserAsContributorToUDL(
        listId: String,
        userIds: List<String>
    ): Flow<CallState<List<String>, ApiError>>

    /**
     * Every parameter except id defaults to null, so callers name only what they change. addAdvert
     * and removeAdvert each take one value, and the updated TiseList is returned.
     */
    fun updateList(
        id: String,
        listName: String? = null,
        listDescription: String? = null,
        isPublic: Boolean? = null,
        addAdvert: String? = null,
        removeAdvert: String?=null
    ): Flow<CallState<TiseList, ApiError>>

    fun getListById(id: String): Flow<CallState<TiseList, ApiError>>

    fun getListsBy(url: String): Flow<CallState<List<TiseList>, ApiError>>
}
