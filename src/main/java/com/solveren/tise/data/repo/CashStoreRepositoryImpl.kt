/*
 * Exposes the cash store's network calls as flows of CallState. Each method builds a cold flow
 * that first emits a loading-from-network state, then runs one CashStoreApiService call through
 * the inherited apiCall helper and emits the CallState it returns. flowOn moves that work onto the
 * injected dispatcher. Nothing is requested until a collector subscribes, and each new collection
 * repeats the request.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.CashStoreApiService
import com.solveren.tise.domain.model.cashstore.ProductListResponse
import com.solveren.tise.domain.model.cashstore.ProductResponse
import com.solveren.tise.domain.model.cashstore.PurchaseRequest
import com.solveren.tise.domain.model.cashstore.PurchaseResponse
import com.solveren.tise.domain.model.cashstore.QuizAnswer
import com.solveren.tise.domain.model.cashstore.TiseCashResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.CashStoreRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Collectors can stay on their own dispatcher, because ioDispatcher is applied through flowOn to
 * every flow built here.
 */
class CashStoreRepositoryImpl(
    private val cashStoreApiService: CashStoreApiService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), CashStoreRepository {

    override fun getProducts(url: String): Flow<CallState<ProductListResponse, ApiError>> = flow {
        // The loading state is emitted before the request starts, so a collector sees it first and
        // then exactly one result state.
        emit(CallState.LoadingFromNetwork())
        val apiResult = apiCall {
            cashStoreApiService.getStoreFrontProducts(url)
        }
        emit(apiResult)
    }.flowOn(ioDispatcher)

    override fun getProduct(productId: String): Flow<CallState<ProductResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val apiResult = apiCall {
                cashStoreApiService.getProduct(productId)
            }
            emit(apiResult)
        }.flowOn(ioDispatcher)

    /**
     * The success type is Void, so collectors only learn whether the call succeeded.
     */
    override fun markProductAsSeen(productId: String): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val apiResult = apiCall {
            cashStoreApiService.markProductAsSeen(productId)
        }
        emit(apiResult)
    }.flowOn(ioDispatcher)

    override fun purchase(
        productId: Long,
        didConsentToTerms: Boolean?,
        pollOptionId: Long?,
        quizAnswers: List<QuizAnswer>
    ): Flow<CallState<PurchaseResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        
        // Convert QuizAnswer to QuestionnaireAnswer for API
        val questionnaireAnswers = quizAnswers.map { quizAnswer ->
            PurchaseRequest.QuestionnaireAnswer(
                quizAnswer.questionId.toInt(),
                quizAnswer.choiceId?.toInt(),
                quizAnswer.fileUrl,
                quizAnswer.text
            )
        }
        
        // An empty answer list is sent as null rather than as an empty list; for example, a
        // purchase with no quiz answers has null as its fourth argument.
        val purchaseRequest = PurchaseRequest(
            productId,
            didConsentToTerms,
            pollOptionId,
            questionnaireAnswers.takeIf { it?.isNotEmpty() == true }
        )
        
        val apiResult = apiCall {
            cashStoreApiService.purchase(purchaseRequest)
        }
        emit(apiResult)
    }.flowOn(ioDispatcher)

    /**
     * Takes no arguments and follows the same loading-then-result sequence.
     */
    override fun getTiseCash(): Flow<CallState<TiseCashResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val apiResult = apiCall {
            cashStoreApiService.getTiseCash()
        }
        emit(apiResult)
    }.flowOn(ioDispatcher)
}
