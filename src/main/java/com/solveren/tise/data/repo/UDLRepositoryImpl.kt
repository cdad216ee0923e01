/*
 * Wraps the list service's contributor and list endpoints as cold flows for the domain layer. Each
 * method builds a flow that first emits a network-loading state, then runs service calls through
 * the base repository's apiCall or apiCallWithFilter helper and emits the resulting state. The
 * whole body runs on the injected I/O dispatcher. Nothing is requested until a collector
 * subscribes, and each new collection repeats the request. The only state the methods share is the
 * injected service and dispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.tiselist.CreateNewTiseListRequest
import com.solveren.tise.data.remote.model.tiselist.UpdateTiseListRequest
import com.solveren.tise.data.remote.services.ListService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.domain.repo.UDLRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UDLRepositoryImpl(
    private val listService: ListService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), UDLRepository {

    override fun addUserAsContributorToUDL(listId: String, userId:String): Flow<CallState<Void, ApiError>> {
        // flowOn below moves this block, including the service call, onto ioDispatcher, while
        // collectors still receive values in their own context.
        return flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                listService.addUserToContributorsList(listId, userId)
            }
            // Each collection emits exactly two values: the loading state, then whatever state
            // apiCall produced for this single request.
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override fun deleteContributorFromUDL(listId: String, userId: String): Flow<CallState<Void, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                listService.deleteUserFromContributorsList(listId, userId)
            }
            emit(response)
        }.flowOn(ioDispatcher)
    }

    /**
     * Adds contributors one at a time, so n ids mean n service requests made in order within one
     * flow.
     */
    override fun addMultipleUserAsContributorToUDL(listId: String, userIds: List<String>): Flow<CallState<List<String>, ApiError>> {
        return flow<CallState<List<String>, ApiError>> {
            emit(CallState.LoadingFromNetwork())

            val successfullyAddedContributors = mutableListOf<String>()

            userIds.forEach { userId ->
                val result = apiCall {
                    listService.addUserToContributorsList(listId, userId)
                }

                // Only a Success counts; any other state for an id is skipped and the loop moves
                // on to the next id.
                if (result is CallState.Success) {
                    successfullyAddedContributors.add(userId)
                }
            }
            // Always ends with a success holding the ids that were added. For example, ids a, b
            // and c with b failing emit the list of a and c. Empty input emits an empty list after
            // making no requests.
            emit(CallState.Success(200, successfullyAddedContributors, null))
        }.flowOn(ioDispatcher)
    }

    override fun getListsBy(url: String): Flow<CallState<List<TiseList>, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            // The filter unwraps the response's results field, so callers get the list of TiseList
            // rather than the response wrapper.
            val response = apiCallWithFilter(
                call = { listService.getListsBy(url) },
                filter = { it.results }
            )
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override fun getListById(id: String): Flow<CallState<TiseList, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            // The filter pulls the single list field out of the response body.
            val response = apiCallWithFilter(
                call = { listService.getListById(id) },
                filter = { it.list }
            )
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override fun deleteListById(id: String): Flow<CallState<Void, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                listService.deleteListById(id)
            }
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override fun updateList(id: String, listName:String?, listDescription: String?, isPublic: Boolean?, addAdvert: String?, removeAdvert: String?): Flow<CallState<TiseList, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            // Each argument goes into the request unchanged, nulls included.
            val request = UpdateTiseListRequest(
                name = listName,
                description = listDescription,
                isPublic = isPublic,
                addAdvert = addAdvert,
                removeAdvert = removeAdvert
            )

            // As in getListById, the updated list is unwrapped from the response's list field.
            val response = apiCallWithFilter(
                call = { listService.updateList(id, request) },
                filter = { it.list }
            )
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override fun getSelfLists(): Flow<CallState<List<TiseList>, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            // Same results unwrapping as getListsBy, but with no parameters.
            val response = apiCallWithFilter(
                call = { listService.getSelfLists() },
                filter = { it.results }
            )
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override fun createNewList(adShortId: String, listName:String, listDescription: String?, isPublic: Boolean?): Flow<CallState<Void, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            val request = CreateNewTiseListRequest(
                a = adShortId,
                name = listName,
                description = listDescription,
                isPublic = isPublic
            )

            // The result type is Void, so the caller gets only the outcome state and not the
            // created list.
            val response = apiCall {
                listService.createNewList(request)
            }
            emit(response)
        }.flowOn(ioDispatcher)
    }

}
