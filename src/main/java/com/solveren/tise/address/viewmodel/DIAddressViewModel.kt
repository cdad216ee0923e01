/*
 * Runs a form that builds a Norwegian delivery address one step at a time: street, house number,
 * floor and household, each looked up through the repositories. It then geocodes the address and
 * saves it as a new address or as an update to an existing one. The selections cascade: choosing a
 * street clears the number, the number clears the floor, and the floor clears the household. The
 * number and the household also set the delivery point ids that the floor and household lookups
 * use. Search results for whichever field `searchFor` names go out through one shared list stream.
 * `onDone` checks the fields in a fixed order, reports the first missing one as an
 * InvalidFieldEvent, and otherwise moves `addressResult` from loading to success or error. If an
 * existing address is set before `init`, its address types and stored delivery point are loaded
 * and used to prefill every field.
 */
package com.solveren.tise.address.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.domain.helpers.geocode.GeocoderCallback
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper
import com.solveren.tise.domain.model.address.AddUpdateAddressRequest
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.address.AddressLocation
import com.solveren.tise.domain.model.address.AddressType
import com.solveren.tise.domain.model.address.SearchFor
import com.solveren.tise.domain.model.address.diaddress.DIAddress
import com.solveren.tise.domain.model.address.diaddress.DIAddressField
import com.solveren.tise.domain.model.address.diaddress.DIAddressResponse
import com.solveren.tise.domain.model.address.diaddress.Floor
import com.solveren.tise.domain.model.address.diaddress.Household
import com.solveren.tise.domain.model.address.diaddress.StreetCollectionResponse.StreetResponse
import com.solveren.tise.domain.model.address.diaddress.StreetNumberResponse.StreetNumber
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AddressRepository
import com.solveren.tise.domain.repo.DIAddressRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.kotlinext.containsDigit
import com.solveren.tise.utils.SingleLiveEvent
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DIAddressViewModel @Inject constructor(
    private val mainDispatcher: CoroutineDispatcher,
    private val addressRepository: AddressRepository,
    private val diRepository: DIAddressRepository,
    private val stringResourceProvider: StringResourceProvider,
    private val geocoderHelper: GeocoderHelper
) : ViewModel() {

    companion object {
        /**
         * Country code sent with every lookup in the address repository and written into the saved
         * request.
         */
        private const val CC_NORWAY = "NO"
    }

    /**
     * Fallback message used when an error state carries no message of its own; it is resolved on
     * first use.
     */
    private val defaultError by lazy { stringResourceProvider.getString(R.string.something_went_wrong) }

    /**
     * Maps single-letter house type codes from a street number response to display names. A code
     * missing from the map gives null, which leaves houseTypeName empty.
     */
    private val houseTypeToNameMap by lazy {
        mapOf(
            "E" to stringResourceProvider.getString(R.string.detached_house),
            "R" to stringResourceProvider.getString(R.string.row_house),
            "B" to stringResourceProvider.getString(R.string.apartment_building),
            "F" to stringResourceProvider.getString(R.string.business_house_type),
            "H" to stringResourceProvider.getString(R.string.holiday_house),
            "A" to stringResourceProvider.getString(R.string.house_type_other)
        )
    }

    private val _diAddress by lazy { MutableLiveData<Resource<DIAddressResponse>>() }
    val diAddress get() = _diAddress as LiveData<Resource<DIAddressResponse>>

    /**
     * Address being edited. When it is null the form creates a new address, and when it has an id
     * `onDone` updates that address instead.
     */
    private var address: Address? = null
    private val _selectedAddressType by lazy { MutableLiveData<AddressType?>() }
    val selectedAddressType get() = _selectedAddressType as LiveData<AddressType?>
    /**
     * Backing value that `onDone` validates; it is kept apart from the LiveData so the check does
     * not depend on observers.
     */
    private var _addressType: AddressType? = null
    private val _addressTypes: MutableLiveData<Resource<List<AddressType>>> by lazy { MutableLiveData() }
    val addressTypes get() = _addressTypes as LiveData<Resource<List<AddressType>>>

    /**
     * Shared result stream for every field search: street names, street numbers, floors and
     * households all publish here. Whatever the last search emitted replaces the earlier list.
     */
    private val _addressFieldItems: SingleLiveEvent<Resource<List<DIAddressField>?>> by lazy { SingleLiveEvent() }
    val addressFieldItems get() = _addressFieldItems as LiveData<Resource<List<DIAddressField>?>>

    /**
     * Floors filled only by `getFloors(initialCall = true)`. Being non-empty makes `onDone`
     * require a floor and a household when the street number has households.
     */
    private val _floorItems: ArrayList<Floor> by lazy { arrayListOf() }
    val floorItems get() = _floorItems as List<Floor>

    private val _invalidFieldEvent by lazy { MutableLiveData<InvalidFieldEvent>() }
    val invalidFieldEvent get() = _invalidFieldEvent as LiveData<InvalidFieldEvent>

    /**
     * Decides which lookup `getSearchResults` runs and which empty-result hint is shown. When it
     * is null, no search runs.
     */
    var searchFor: SearchFor? = null
    private var _streetName: StreetResponse? = null
    private var _streetNumber: StreetNumber? = null
    private var _floor: Floor? = null
    private var _household: Household? = null
    private var postalCode: String? = null
    private val _addressResult by lazy { MutableLiveData<Resource<Address>>() }
    val addressResult get() = _addressResult as LiveData<Resource<Address>>

    // In cases where streetIds are not found in a search response, delivery point id is used from the autocomplete or
    // street housenumber response for making selecting floors and households possible
    private var deliveryPointId = -1

    // In cases where the address is obtained from getAutocomplete or streetNumber response where deliverypoint id is
    // provided but streetIds are not and also live search on flat number button is pressed we cannot send deliverypoint
    // id of the household in that case which we get from search by street id&number response, only the deliverypoint
    // id of the street is needed. For this purpose this field is used
    private var deliveryPointIdObtainedFromStreetNumber = -1

    private val _showFloorField by lazy {MutableLiveData<Boolean>()}
    val showFloorField get() = _showFloorField as LiveData<Boolean>
    private val _updateWarningVisibility by lazy { MutableLiveData<Boolean>() }
    val updateWarningVisibility get() = _updateWarningVisibility as LiveData<Boolean>

    fun setAddress(address: Address?) {
        this.address = address
    }

    fun getOldAddress(): Address? {
        return address
    }

    fun isNewAddress(): Boolean {
        return address == null
    }

    /**
     * Shows the update warning only when editing. For a new address it returns before loading
     * address types or prefilling, so both happen only after `setAddress` with a non-null value.
     */
    fun init() {
        _updateWarningVisibility.value = address != null
        val address = address ?: return

        // init addressType
        loadAddressTypes()

        // init autocomplete address
        address.distributionInnovationAddress?.deliveryPointId?.let {
            // A stored id that is not numeric becomes -1, and then no autocomplete lookup is made.
            deliveryPointId = try {
                it.toInt()
            } catch (nfe: NumberFormatException) {
                -1
            }
            if (deliveryPointId != -1) getAutocompleteAddress(it)
        }
    }

    fun getAddressName(): String? {
        return address?.address?.name
    }

    /**
     * Picks the lookup for the current field. The search key is used only for street names and
     * street numbers, while floors and households depend on earlier selections.
     */
    fun getSearchResults(searchKey: String? = null) {
        when(searchFor) {
            SearchFor.STREET_NAME -> { getStreetCollection(searchKey) }
            SearchFor.STREET_NUMBER -> { getStreetNumbers(searchKey) }
            SearchFor.FLOOR -> { getFloors() }
            SearchFor.APARTMENT -> { getHouseholds() }
            else -> {}
        }
    }

    fun initSearch() {
        // Search function is called on page open for street number and flat number fields
        if (searchFor == SearchFor.STREET_NUMBER || searchFor == SearchFor.APARTMENT)
            // Passing null loads the full list for the selected street or floor without any
            // filtering.
            getSearchResults(null)
    }

    fun canSearchField(): Boolean {
        return searchFor == SearchFor.STREET_NAME || searchFor == SearchFor.STREET_NUMBER
    }

    private fun loadAddressTypes() {
        viewModelScope.launch {
            addressRepository.getAddressTypes()
                .collect { state ->
                    withContext(mainDispatcher) {
                        // Other states, such as loading, are ignored, so `addressTypes` stays
                        // unchanged until a success or an error arrives.
                        if (state is CallState.Success) {
                            _addressTypes.value = Resource.success(state.data)

                            // init addressType
                            address?.let {
                                // Preselects the type whose `type` string equals the stored
                                // address's type. With no match, nothing is selected and `onDone`
                                // will report AddressType.
                                val addressType = state.data?.firstOrNull { type -> type.type == it.type }
                                addressType?.let { type -> onAddressTypeSelected(type) }
                            }
                        } else if (state is CallState.Error) {
                            _addressTypes.value = Resource.error(state.error?.errorMessage.ifNullThen(defaultError))
                        }
                    }
                }
        }
    }

    fun onAddressTypeSelected(addressType: AddressType) {
        _addressType = addressType
        _selectedAddressType.value = addressType
    }

    /**
     * Resets both delivery point ids, because they belong to the previously chosen street's
     * number. The cascade then clears the number, floor and household.
     */
    fun onStreetNameSelected(streetName: StreetResponse?) {
        _streetName = streetName
        deliveryPointId = -1
        deliveryPointIdObtainedFromStreetNumber = -1

        // remove all previous selections
        onStreetNumberSelected(null)
    }

    fun onStreetNumberSelected(streetNumber: StreetNumber?) {
        _streetNumber = streetNumber

        postalCode = streetNumber?.getNormalizedPostalCode()

        // A null street number gives -1, which blocks `getFloors` and `getHouseholds` until a new
        // number is chosen.
        val streetNumberDeliveryPointId = streetNumber?.deliveryPointId ?: -1
        deliveryPointId = streetNumberDeliveryPointId
        // Keeps the number's own delivery point apart, because `onHouseholdSelected` later
        // overwrites `deliveryPointId` with the household's id.
        deliveryPointIdObtainedFromStreetNumber = streetNumberDeliveryPointId

        // remove all previous selections
        onFloorSelected(null)
    }

    fun onFloorSelected(floor: Floor?) {
        _floor = floor

        // remove all previous selections
        onHouseholdSelected(null)
    }

    /**
     * Clearing the household with null leaves `deliveryPointId` at the street number's value, so
     * after a floor change the saved id falls back to the building's.
     */
    fun onHouseholdSelected(household: Household?) {
        _household = household

        // Household has a valid deliverypoint in any case
        household?.deliveryPointId?.let {
            deliveryPointId = it
        }
    }

    fun getEmptyResultSecondaryMessage(searchKey: String): String {
        return when(searchFor) {
            SearchFor.STREET_NAME -> {
                // A digit in a street-name search hints that the user typed a house number into
                // the street field.
                if (searchKey.containsDigit()) {
                    stringResourceProvider.getString(R.string.hint_not_include_number_in_street_name)
                } else {
                    stringResourceProvider.getString(R.string.hint_correct_street)
                }
            }
            SearchFor.STREET_NUMBER -> { stringResourceProvider.getString(R.string.hint_correct_street_number) }
            else -> { "" }
        }
    }

    private fun getOrdinalFormattedNumber(number: Int): String {
        // The suffix is chosen from the last digit only. For example, 22 gives 2 and the
        // second_ordinal suffix, 3 gives third_ordinal, and 4 gives general_ordinal.
        val suffixResId = when (number % 10) {
            1 -> R.string.first_ordinal
            2 -> R.string.second_ordinal
            3 -> R.string.third_ordinal
            else -> R.string.general_ordinal
        }
        return "$number" + stringResourceProvider.getString(suffixResId)
    }

    /**
     * Checks the fields in a fixed order and emits only the first one that is missing, so the UI
     * points at one field at a time.
     */
    fun onDone(addressName: String) {
        if (addressName.isEmpty()) {
            _invalidFieldEvent.value = InvalidFieldEvent.AddressName
            return
        }

        val addressType = _addressType ?: run {
            _invalidFieldEvent.value = InvalidFieldEvent.AddressType
            return
        }

        val street = _streetName ?: run {
            _invalidFieldEvent.value = InvalidFieldEvent.StreetName
            return
        }

        val streetNumber = _streetNumber ?: run {
            _invalidFieldEvent.value = InvalidFieldEvent.StreetNumber
            return
        }

        // Floor and household are required only when the number has households and the initial
        // floor load found floors. Otherwise a building-level address can be saved.
        if (streetNumber.showHouseholds && _floorItems.isNotEmpty()) {
            _floor ?: run {
                _invalidFieldEvent.value = InvalidFieldEvent.Floor
                return
            }

            _household ?: run {
                _invalidFieldEvent.value = InvalidFieldEvent.Household
                return
            }
        }

        // For example, street "Storgata" with number "5" gives "STORGATA 5", using the device's
        // default locale for uppercasing.
        val addLine = "${street.streetName} ${streetNumber.getStreetNumber()}"
            .uppercase(Locale.getDefault())

        val city = street.city.uppercase(Locale.getDefault())
        val postCode = "${streetNumber.getNormalizedPostalCode()}"

        val addressRequest = AddUpdateAddressRequest(
            addressName,
            addLine,
            null,
            city,
            postCode,
            CC_NORWAY,
            type = addressType.type,
            distributionInnovationAddress = DIAddress(deliveryPointId.toString())
        )

        // Loading is emitted before geocoding, so the UI shows progress for the whole
        // geocode-then-upload sequence.
        _addressResult.value = Resource.loading()
        appendCoordinatesToAddress(addressRequest)
    }

    private fun appendCoordinatesToAddress(addressRequest: AddUpdateAddressRequest) {
        val callback = object : GeocoderCallback {
            override fun onGeocodeResult(addresses: ArrayList<android.location.Address>?) {
                // Only the first geocoder match is used. A null or empty result still goes on to
                // upload, just without a location or sub-locality.
                addresses?.firstOrNull()?.let {
                    addressRequest.location = AddressLocation(
                        lat = it.latitude,
                        long = it.longitude
                    )
                    addressRequest.subLocality = it.subLocality
                }
                continueUploadingAddressAfterAppendingCoordinates(addressRequest)
            }
        }
        geocoderHelper.geocodeFromAddress(addressRequest, callback, viewModelScope)
    }

    private fun continueUploadingAddressAfterAppendingCoordinates(addressRequest: AddUpdateAddressRequest) {
        viewModelScope.launch {
            // When there is no stored address with an id, this expression yields null and the
            // elvis operator falls through to `addAddress`, creating a new address.
            val flow = if (address != null && address!!.id != null) {
                // update the existing address
                addressRepository.updateAddress(address!!.id!!, addressRequest)
            } else {
                null
            } ?: addressRepository.addAddress(addressRequest)

            flow.collect { state ->
                withContext(mainDispatcher) {
                    if (state is CallState.Success) {
                        _addressResult.value = Resource.success(state.data)
                    } else if (state is CallState.Error) {
                        _addressResult.value = Resource.error(state.errorMessage.ifNullThen(defaultError))
                    }
                }
            }
        }
    }

    private fun getAutocompleteAddress(deliveryPointId: String) {
        viewModelScope.launch {
            diRepository.getAutocompleteAddressCacheInfoFromDeliveryPointId(CC_NORWAY, deliveryPointId)
                .collect { state ->
                    if (state is CallState.LoadingFromNetwork) {
                        _diAddress.value = Resource.loading()
                    } else if (state is CallState.Success) {
                        val data = state.data
                        // Fills the display name of the house type before publishing, so observers
                        // receive a complete response.
                        data?.streetNumber?.houseTypeName = data?.streetNumber?.houseType?.let {
                            houseTypeToNameMap[it]
                        }

                        data?.household?.let { household ->
                            val fullFlatNumber = getFullFlatNumber(data.floor, household)
                            household.fullFlatNumber = fullFlatNumber
                            // Builds the same label format that `getHouseholds` uses, so a
                            // prefilled household reads the same as one picked from the list.
                            household.textToBeShown = stringResourceProvider.getString(R.string.apartment_position_text,
                                getOrdinalFormattedNumber(household.flatNo), fullFlatNumber)
                        }

                        // Selections are applied before success is published, so observers of
                        // `diAddress` already see the form state set.
                        initAddressFields(data)
                        _diAddress.value = Resource.success(data)
                    } else if (state is CallState.Error) {
                        _diAddress.value = Resource.error(state.errorMessage.ifNullThen(defaultError))
                    }
                }
        }
    }

    /**
     * The order matters: each selector clears the ones after it, so calling them from street to
     * household keeps all four values.
     */
    private fun initAddressFields(address: DIAddressResponse?) {
        address ?: return

        onStreetNameSelected(address.street)
        onStreetNumberSelected(address.streetNumber)
        onFloorSelected(address.floor)
        onHouseholdSelected(address.household)
    }
    /**
     * Formats the floor type, then the floor number and flat number each padded to two digits. For
     * example, floor type "K", floor 3 and flat 5 give "K0305". With no floor the result is ""
     * then "00" then the flat number.
     */
    private fun getFullFlatNumber(floor: Floor?, household: Household) = String.format("%s%02d%02d",
        floor?.floorType ?: "",
        floor?.floorNo ?: 0,
        household.flatNo
    )

    private fun getStreetCollection(searchKey: String?) {
        // An empty key emits nothing, so the shared list keeps its previous content.
        if (searchKey.isNullOrEmpty()) return

        viewModelScope.launch {
            diRepository.getStreetCollection(CC_NORWAY, searchKey)
                .collect { state ->
                    if (state is CallState.LoadingFromNetwork) {
                        // `postValue` is used here, while the floor and household searches assign
                        // `value` directly; both are run from `viewModelScope`.
                        _addressFieldItems.postValue(Resource.loading())
                    } else if (state is CallState.Success) {
                        _addressFieldItems.postValue(Resource.success(state.data?.streets))
                    } else if (state is CallState.Error) {
                        _addressFieldItems.postValue(
                            Resource.error(
                                state.errorMessage
                            )
                        )
                    }
                }
        }
    }

    private fun getStreetNumbers(streetIds: String, searchKey: String? = null) {
        viewModelScope.launch {
            diRepository.getStreetNumbers(CC_NORWAY, streetIds, searchKey)
                .collect { state ->
                    if (state is CallState.LoadingFromNetwork) {
                        _addressFieldItems.postValue(Resource.loading())
                    } else if (state is CallState.Success) {
                        _addressFieldItems.postValue(Resource.success(state.data?.streetNumbers))
                    } else if (state is CallState.Error) {
                        _addressFieldItems.postValue(
                            Resource.error(
                                state.errorMessage
                            )
                        )
                    }
                }
        }
    }

    private fun getStreetNumbers(searchKey: String?) {
        // Returns without searching when no street is selected or the street yields no id string.
        val streetIds = _streetName?.getStreetIdsAsString() ?: return
        getStreetNumbers(streetIds, searchKey)
    }

    /**
     * Used in two modes. With `initialCall` it only fills `floorItems` and toggles the floor
     * field, without touching the shared list. Otherwise it publishes the floors as search
     * results.
     */
    fun getFloors(initialCall: Boolean = false) {
        if (deliveryPointId == -1)    return

        viewModelScope.launch {
            diRepository.getFloors(CC_NORWAY, deliveryPointId)
                .collect { state ->
                    if (state is CallState.LoadingFromNetwork) {
                        // The initial load stays silent so it does not replace the list of another
                        // field's search.
                        if (!initialCall) {
                            _addressFieldItems.value = Resource.loading()
                        }
                    } else if (state is CallState.Success) {
                        if (initialCall) {
                            _floorItems.clear()
                            _floorItems.addAll(state.data ?: arrayListOf())
                            _showFloorField.value = _floorItems.isNotEmpty()
                        } else {
                            _addressFieldItems.value = Resource.success(state.data)
                        }
                    } else if (state is CallState.Error) {
                        _addressFieldItems.value = Resource.error(state.errorMessage)
                    }
                }
        }
    }

    private fun getHouseholds() {
        // Uses the street number's delivery point, not `deliveryPointId`, which may already hold a
        // household's id after a selection. A floor must also be chosen first.
        if (deliveryPointIdObtainedFromStreetNumber == -1)
            return
        val floor = _floor ?: return

        viewModelScope.launch {
            diRepository.getHouseholdsOnFloor(CC_NORWAY, deliveryPointIdObtainedFromStreetNumber,
            floor.floorType, floor.floorNo) .collect { state ->
                if (state is CallState.LoadingFromNetwork) {
                    _addressFieldItems.value = Resource.loading()
                } else if (state is CallState.Success) {
                    val data = state.data
                    // Each household gets the same padded flat number and ordinal label as a
                    // prefilled household, using the selected floor.
                    data?.forEach {
                        val fullFlatNumber = getFullFlatNumber(floor, it)
                        it.textToBeShown = stringResourceProvider.getString(R.string.apartment_position_text,
                            getOrdinalFormattedNumber(it.flatNo), fullFlatNumber)
                        it.fullFlatNumber = fullFlatNumber
                    }
                    _addressFieldItems.value = Resource.success(data)
                } else if (state is CallState.Error) {
                    _addressFieldItems.value = Resource.error(state.errorMessage)
                }
            }
        }
    }

    /**
     * One event for each required field, emitted by `onDone` in check order so the UI can focus
     * the first field that is missing.
     */
    sealed class InvalidFieldEvent {
        object AddressName: InvalidFieldEvent()
        object AddressType: InvalidFieldEvent()
        object StreetName: InvalidFieldEvent()
        object StreetNumber: InvalidFieldEvent()
        object Floor: InvalidFieldEvent()
        object Household: InvalidFieldEvent()
    }
}
