/*
 * Supplies brand lists as a flow that first emits a loading state and then the wrapped service
 * response, with the service call running on the injected dispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.BrandService
import com.solveren.tise.domain.model.ad.BrandListResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.BrandRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BrandRepositoryImpl @Inject constructor(
    private val brandService: BrandService,
    val ioDispatcher: CoroutineDispatcher
) : BaseRepository(),
    BrandRepository {

    override fun getBrands(searchKey: String?, gender: String?): Flow<CallState<BrandListResponse, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())

            // Null filters are sent as empty strings, and a thrown exception arrives as an Error
            // with code 503 instead of ending the flow.
            emit(apiCall { brandService.getBrands(searchKey ?: "", gender ?: "") })
        }.flowOn(ioDispatcher)
    }
}
