/*
 * Exposes four remote lookups from CommonsService as cold flows behind the CommonsRepository
 * interface. Each flow first emits a LoadingFromNetwork state, then passes the service call and a
 * mapping lambda to the inherited apiCallWithFilter and emits the state it returns. Nothing runs
 * until a flow is collected, and each collection repeats the request. flowOn moves that upstream
 * work onto the injected dispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.CommonsService
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.ad.SizeSet
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.domain.repo.CommonsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CommonsRepositoryImpl(
    private val apiService: CommonsService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), CommonsRepository {

    override fun getTiseConstants(countryCode: String): Flow<CallState<String, ApiError>> = flow{
        emit(CallState.LoadingFromNetwork())
        // The filter turns the response into a String with string(), so callers receive the
        // constants unparsed.
        val response = apiCallWithFilter(
            call =  {
                apiService.getTiseConstants(countryCode)
            } ,
            filter = {
                it.string()
            }
        )
        emit(response)
    }.flowOn(ioDispatcher)


    override fun getTiseLists(): Flow<CallState<List<TiseList>, ApiError>> = flow{
        emit(CallState.LoadingFromNetwork())
        // A null results field is mapped to an empty list, so a successful state here carries a
        // list rather than null.
        val response = apiCallWithFilter(
            call = {
                apiService.getTiseLists()
            },
            filter = {
                it.results ?: arrayListOf()
            }
        )
        emit(response)
    }.flowOn(ioDispatcher)

    /**
     * The nullable search, levels and gender arguments are passed to the service as they are,
     * without defaults.
     */
    override fun getCategories(
        search: String?,
        levels: List<String>?,
        gender: String?
    ): Flow<CallState<List<Category>, ApiError>> = flow{
        emit(CallState.LoadingFromNetwork())
        val response = apiCallWithFilter(
            call = {
                apiService.getCategories(search, levels, gender)
            },
            filter = {
                it.results ?: arrayListOf()
            }
        )
        emit(response)
    }.flowOn(ioDispatcher)

    override fun getSizeSets(): Flow<CallState<List<SizeSet>, ApiError>> = flow{
        emit(CallState.LoadingFromNetwork())
        val response = apiCallWithFilter(
            call = {
                apiService.getSizeSets()
            },
            filter = {
                it.results ?: arrayListOf()
            }
        )
        emit(response)
    }.flowOn(ioDispatcher)
}
