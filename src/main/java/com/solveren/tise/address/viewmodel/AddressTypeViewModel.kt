/*
 * Loads address types from AddressRepository and publishes them as a Resource. getAddressTypes
 * posts loading, then collects the repository flow in viewModelScope and, on mainDispatcher, maps
 * Success and Error states to matching resources.
 */
package com.solveren.tise.address.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.address.AddressType
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AddressRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressTypeViewModel @Inject constructor(
    private val mainDispatcher: CoroutineDispatcher,
    private val addressRepository: AddressRepository
) : ViewModel() {

    /**
     * Created lazily on first access; other code sees it only through the read-only addressTypes
     * view.
     */
    private val _addressTypes: SingleLiveEvent<Resource<List<AddressType>>> by lazy { SingleLiveEvent() }
    val addressTypes: LiveData<Resource<List<AddressType>>> get() = _addressTypes

    fun getAddressTypes() {
        _addressTypes.value = Resource.loading()
        viewModelScope.launch {
            addressRepository.getAddressTypes().collect { handleState ->
                withContext(mainDispatcher) {
                    // Other CallState values change nothing, so observers keep seeing loading
                    // until a Success or Error arrives; the message is null if error is null.
                    when (handleState) {
                        is CallState.Success -> _addressTypes.value =
                            Resource.success(handleState.data)
                        is CallState.Error -> _addressTypes.value =
                            Resource.error(handleState.error?.errorMessage)
                        else -> {}
                    }
                }
            }
        }
    }
}
