/*
 * Loads cash-store products page by page from the repository and exposes the list, the loader flag
 * and errors as LiveData. nextUrl starts at the first-page URL and becomes each successful page's
 * next link. refresh resets it to the first page and reloads without the loader.
 */
package com.solveren.tise.cashstore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.commons.ApiConstants
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.CashStoreRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReceiptsViewModel @Inject constructor(
    private val repository: CashStoreRepository
) : ViewModel() {

    val products: MutableLiveData<List<Product>> by lazy { MutableLiveData() }
    val error: MutableLiveData<ApiError> by lazy { MutableLiveData() }
    val showLoader: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    var nextUrl: String? = INIT_URL
        private set

    fun refresh() {
        nextUrl = INIT_URL
        getProducts(false)
    }

    fun getProducts(withLoader: Boolean = true) {
        // When the last page had no next link, nextUrl is null and the call does nothing.
        nextUrl?.also {
            viewModelScope.launch {
                repository.getProducts(it).collect {
                    when (it) {
                        is CallState.LoadingFromNetwork -> {
                            // Posts withLoader rather than true, so refresh loads without showing
                            // the loader.
                            showLoader.postValue(withLoader)
                        }
                        is CallState.Success -> {
                            showLoader.postValue(false)

                            // Each page replaces the posted list rather than adding to it, and a
                            // missing body or result list posts an empty list.
                            products.value = it.data?.results ?: arrayListOf()
                            nextUrl = it.data?.next


                        }
                        is CallState.Error -> {
                            showLoader.postValue(false)

                            error.value = it.error
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val INIT_URL = ApiConstants.Apis.CashStore.GET_CASH_SHOP_PRODUCTS_EXCLUDE_UNOWNED
    }
}
