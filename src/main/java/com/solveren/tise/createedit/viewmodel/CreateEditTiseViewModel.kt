/*
 * Drives the screen that creates a new ad or edits an existing one, keeping all form state in the
 * mutable createEditAdData. One of the two initiateWith overloads must run first: it loads
 * addresses (and, for editing, the advert, brands and materials), then fills the form and calls
 * executeInitialRequests, which sets viewModelIsAllSet so that preflight and UI-constant requests
 * can start. After that, user callbacks write into createEditAdData. They publish results through
 * the LiveData fields and through Event values, which updateEvent posts on mainDispatcher. Most of
 * them also call syncPreflightData, and the response returns through preflightApiStateChanged as
 * field warnings and prefilled brand, colors and materials. A non-null oldAdvert marks the edit
 * flow, which changes the bottom actions, sold toggling and the overlay membership checks.
 */
package com.solveren.tise.createedit.viewmodel

import android.content.Intent
import android.webkit.URLUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.background.manager.MediaUploadManager
import com.solveren.tise.background.manager.MediaUploadRequestData
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.commons.toMoneyInFractionalUnit
import com.solveren.tise.components.LocationManager
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.create.view.model.CreateEditAdData
import com.solveren.tise.create.view.model.CreateEditLocationShippingData
import com.solveren.tise.create.view.model.createPreflightRequest
import com.solveren.tise.create.view.model.imageCount
import com.solveren.tise.create.view.model.toBrand
import com.solveren.tise.create.view.model.toCreateEditAdData
import com.solveren.tise.create.view.model.toCreateEditAdDataBrand
import com.solveren.tise.create.view.model.toCreateEditAdDataColor
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.createedit.model.AdStats
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.utils.AdvertFileManager
import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer
import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer.Companion.BOTTOM_ACTION_MARK_AS_SALE
import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer.Companion.BOTTOM_ACTION_MARK_AS_SOLD
import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer.Companion.BOTTOM_ACTION_NONE
import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer.Companion.BOTTOM_ACTION_POST_TISE
import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer.Companion.BOTTOM_ACTION_REVIEW_BUYER
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.VideoThumbnailsGenerator
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.managers.AdOverlayDataManager
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager
import com.solveren.tise.domain.managers.preflight.AdPreflightObserver
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.model.ad.AdColor
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.domain.model.ad.DeliveryOptions
import com.solveren.tise.domain.model.ad.EditingUiConstants
import com.solveren.tise.domain.model.ad.MarkAdvertResult
import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.domain.model.ad.overalys.OverlaySet
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse.AdPreflightResult.Banner
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants
import com.solveren.tise.domain.repo.AddressRepository
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.ShippingRepository
import com.solveren.tise.domain.use_case.SyncLocationDataInAddressUseCase
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.domain.utils.TripleMediatorLiveData
import com.solveren.tise.domain.utils.toSentryHint
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager
import com.solveren.tise.network.datamanagers.material.MaterialDataManager
import com.solveren.tise.similarsoldads.model.SimilarSoldAdsSearchParams
import com.solveren.tise.utils.Commons
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * Constructor parameters without val, such as draftHelper, userPrefHelper, mixpanelTracker and
 * saveFileManager, are passed to AbsCreateEditViewModel, and the methods below reach them through
 * base-class members of the same name. adPreflightApiManager is also used directly in the init
 * block. The class observes preflight results through AdPreflightObserver and lifecycle resumes
 * through DefaultLifecycleObserver.
 */
@Suppress("TooManyFunctions")
class CreateEditTiseViewModel @Inject constructor(
    private val mainDispatcher: CoroutineDispatcher,
    private val syncLocationDataInAddressUseCase: SyncLocationDataInAddressUseCase,
    draftHelper: DraftHelper,
    private val fileUploadManager: MediaUploadManager,
    private val advertRepository: AdvertRepository,
    private val locationManager: LocationManager,
    internal val categoriesDataManager: CategoriesDataManager,
    private val overlaysDataManager: AdOverlayDataManager,
    userPrefHelper: UserPrefHelper,
    saveFileManager: SaveFileManager,
    internal val brandsDataManager: BrandsDataManager,
    internal val materialDataManager: MaterialDataManager,
    val videoThumbnailsGenerator: VideoThumbnailsGenerator,
    private val addressRepository: AddressRepository,
    private val shippingRepository: ShippingRepository,
    advertFileManager: AdvertFileManager,
    internal val dateFormatter: DateFormatter,
    mixpanelTracker: MixpanelTracker,
    adPreflightApiManager: AdPreflightApiManager,
    stringResourceProvider: StringResourceProvider,
    private val moneyFormatter: MoneyFormatter,
) : AbsCreateEditViewModel(
    advertRepository,
    fileUploadManager,
    saveFileManager,
    mixpanelTracker,
    draftHelper,
    userPrefHelper,
    advertFileManager,
    adPreflightApiManager,
    stringResourceProvider
), AdPreflightObserver, DefaultLifecycleObserver {

    companion object {
        /**
         * onPickMedia uses this as its threshold: once this many images with a raw URI are
         * present, picking an item that carries a member badge prompts non-members for membership
         * instead of opening the picker.
         */
        const val MAX_IMAGE_COUNT = 4
        const val MAX_IMAGE_COUNT_MEMBER = 8
        const val INITIAL_IMAGE_SLOT_TO_DISPLAY = 3
    }


    /**
     * Holds fields whose edit is in progress, and the next action stays disabled while this set is
     * non-empty. onFieldBeingChanged adds any field, but only onAdTitleChanged, onAdSpec1Changed
     * and onPriceChanged remove one, each removing its own field.
     */
    private val fieldsBeingChanged by lazy { HashSet<AdvertField>() }

    /**
     * Written only by refreshBottomActionStates, always on mainDispatcher, with a primary and a
     * secondary action code.
     */
    internal val _bottomActionsState by lazy {
        MutableLiveData<CreateEditBottomActionsContainer.BottomActionsState>()
    }
    val bottomActionsState: LiveData<CreateEditBottomActionsContainer.BottomActionsState>
        get() = _bottomActionsState

    /**
     * Every write goes through updateEvent, which switches to mainDispatcher before setting the
     * value. A LiveData keeps only its latest value, so a new observer receives just the most
     * recent Event.
     */
    internal val _event by lazy { MutableLiveData<Event>() }

    val event: LiveData<Event>
        get() = _event
    /**
     * In the edit flow, the first onResetOverlay call uses this flag to keep the overlay indices
     * preselected from the loaded ad, then clears it so later resets go back to defaults.
     */
    private var renderingOverlaysForFirstTime = true
    /**
     * Gates syncPreflightData and fetchEditingUiConstants. It stays false until
     * executeInitialRequests runs, so callbacks fired while the form is still being filled do not
     * send requests built from partial data.
     */
    internal var viewModelIsAllSet = false
    internal var createEditAdData = CreateEditAdData()
    /**
     * A hash snapshot of the form data. updateWithCreateEditData takes it again after filling the
     * form, and checkIfNeedsToSaveDraft compares it with the current hash to decide whether a
     * draft is worth saving.
     */
    private var initialHash = createEditAdData.hashCode()
    /**
     * Action ids switched off for this ad, filled from the edit overrides.
     * refreshBottomActionStates checks "review_buyer" and "mark_available".
     */
    internal var disabledActionIds = ArrayList<String>()
    /**
     * Set only by loadAdvertById. Being non-null is what isEditFlow tests, so it also decides the
     * bottom actions, the overlay reset behaviour and whether a draft is ever saved.
     */
    var oldAdvert: Advert? = null
        private set
    /**
     * Changed only through setSold, so the bottom actions are always recomputed after it changes.
     */
    internal var isSold = false

    /**
     * This and the next two warnings hold the first preflight banner whose fields list "title",
     * "spec1" or "caption" respectively, or null when none matches.
     */
    private val _titleWarningLD by lazy { MutableLiveData<Banner?>() }
    val titleWarningLD: LiveData<Banner?>
        get() = _titleWarningLD

    private val _detailsWarningLD by lazy { MutableLiveData<Banner?>() }
    val detailsWarningLD: LiveData<Banner?>
        get() = _detailsWarningLD

    private val _descriptionWarningLD by lazy { MutableLiveData<Banner?>() }
    val descriptionWarningLD: LiveData<Banner?>
        get() = _descriptionWarningLD

    /**
     * Becomes true when focus moves past the description while it is empty, and
     * onDescriptionChanged sets it back to false once text is entered.
     */
    private val _descriptionTipLD by lazy { MutableLiveData<Boolean>() }
    val descriptionTipLD: LiveData<Boolean>
        get() = _descriptionTipLD

    /**
     * Holds the media tip text from the editing UI constants while fewer than three images are
     * present, otherwise null. It is also null when the constants have not loaded yet.
     */
    private val _addPhotosTip by lazy { MutableLiveData<String?>() }
    val addPhotosTip: LiveData<String?>
        get() = _addPhotosTip

    /**
     * Category title followed directly by the localized gender and the size label, with no
     * separator. For example, title "Shoes", gender "female" and size "38" give "Shoes" + the
     * female gender string + "38".
     */
    private val _categoryInfoLD by lazy { MutableLiveData<String?>() }
    val categoryInfoLD: LiveData<String?>
        get() = _categoryInfoLD

    /**
     * True when the category supports brand or colors and either the brand or the colors are still
     * missing.
     */
    private val _extraDetailsTipsLD by lazy { MutableLiveData<Boolean>() }
    val extraDetailsTipsLD: LiveData<Boolean>
        get() = _extraDetailsTipsLD


    /**
     * Each enabled flag (color, brand, material) is recomputed from the selected category's
     * ancestry whenever its value is updated, and is false while no category is set. The matching
     * info field holds the display text: a comma-joined name list, or null when empty.
     */
    private val _colorFieldEnabledLD by lazy { MutableLiveData<Boolean>() }
    val colorFieldEnabledLD: LiveData<Boolean>
        get() = _colorFieldEnabledLD

    private val _colorInfoLD by lazy { MutableLiveData<String?>() }
    val colorInfoLD: LiveData<String?>
        get() = _colorInfoLD

    private val _brandFieldEnabledLD by lazy { MutableLiveData<Boolean>() }
    val brandFieldEnabledLD: LiveData<Boolean>
        get() = _brandFieldEnabledLD

    private val _brandInfoLD by lazy { MutableLiveData<String?>() }
    val brandInfoLD: LiveData<String?>
        get() = _brandInfoLD

    private val _materialFieldEnabledLD by lazy { MutableLiveData<Boolean>() }
    val materialFieldEnabledLD: LiveData<Boolean>
        get() = _materialFieldEnabledLD

    private val _materialInfoLD by lazy { MutableLiveData<String?>() }
    val materialInfoLD: LiveData<String?>
        get() = _materialInfoLD


    /**
     * Currency code derived from the location's country code in updateCountryCodeAndCurrency. It
     * is null when no country is known.
     */
    private val _adCurrency by lazy { MutableLiveData<String?>() }
    val adCurrency: LiveData<String?>
        get() = _adCurrency

    private val _locationTextLD by lazy { MutableLiveData<String?>() }
    val locationTextLD: LiveData<String?>
        get() = _locationTextLD

    /**
     * Rebuilt from overlayIndex, colorIndex and positionIndex on every updateOverlay call.
     */
    private val _currentOverlaySet by lazy { MutableLiveData<OverlaySet?>() }
    val currentOverlaySet: LiveData<OverlaySet?>
        get() = _currentOverlaySet

    /**
     * The first value is the shipping sizes offered for the selected location, and the second is
     * the currently selected size id. Either can be null.
     */
    private val _shippingSizesLD by lazy {
        MutableLiveData<Pair<List<ShippingTypeConstants.ShippingSize>?, String?>>()
    }
    val shippingSizesLD: LiveData<Pair<List<ShippingTypeConstants.ShippingSize>?, String?>>
        get() = _shippingSizesLD

    /**
     * Null when there is no location or its allowMeet is null. Otherwise it is true only if a meet
     * delivery option is currently selected.
     */
    private val _meetToggleLD by lazy { MutableLiveData<Boolean?>() }
    val meetToggleLD: LiveData<Boolean?>
        get() = _meetToggleLD


    /**
     * Current overlay font, color and position indices. They stay at -1 until loadOverlays
     * succeeds or preselectOverlays resolves a saved overlay.
     */
    private var overlayIndex = -1
    private var colorIndex = -1
    private var positionIndex = -1

    /**
     * Snapshot of the overlay combination restored from the saved data. It lets an edited ad keep
     * a member-only combination without membership, as long as all three indices stay unchanged.
     */
    private var previousOverlayIndex = -1
    private var previousColorIndex = -1
    private var previousPositionIndex = -1

    private val _adStats by lazy { MutableLiveData<AdStats?>() }
    val adStats: LiveData<AdStats?>
        get() = _adStats
    /**
     * Besides stats, these constants supply the tip texts read by showPhotoTipIfNecessary and
     * appendDataForMediaPicker, so those tips are null until fetchEditingUiConstants succeeds.
     */
    internal val _editingUiConstants by lazy { MutableLiveData<EditingUiConstants?>() }
    val editingUiConstants: LiveData<EditingUiConstants?>
        get() = _editingUiConstants

    /**
     * Combines the brand, color and material enabled sources, passed in that order.
     */
    val extraDetailLiveData = TripleMediatorLiveData(
        _brandFieldEnabledLD, _colorFieldEnabledLD, _materialFieldEnabledLD
    )

    /**
     * Appended to by loadUserAddresses and never cleared here. loadLocationData searches it for
     * the primary shipping address.
     */
    internal val userAddresses = ArrayList<Address>()

    /**
     * The preflight manager is reset and then this instance registers, so preflightApiStateChanged
     * receives results; onCleared unregisters it. loadOverlays only launches a coroutine, so the
     * overlay indices are set some time after construction.
     */
    init {
        adPreflightApiManager.reset()
        adPreflightApiManager.registerObserver(this)
        loadOverlays()
    }

    /**
     * Resyncs category data each time the owner resumes, which takes effect only when this view
     * model is added as an observer of that lifecycle.
     */
    override fun onResume(owner: LifecycleOwner) {
        categoriesDataManager.syncData()
    }

    override fun isEditFlow(): Boolean = oldAdvert != null

    override fun getAdShortId(): String? {
        return oldAdvert?.shortId
    }

    fun removeSavedDraft() {
        draftHelper.clearDraft()
    }

    fun saveDraft() {
        draftHelper.saveDraft(createEditAdData)
    }

    /**
     * Edit entry point. The four loads run concurrently, and awaitAll waits for every flow to
     * finish collecting, so the advert, addresses, brands and materials are all loaded before the
     * form is filled. The brand and material results are discarded here. If any load throws,
     * awaitAll rethrows and nothing after it runs.
     */
    fun initiateWith(advertShortId: String) {
        viewModelScope.launch {
            listOf(
                async { loadUserAddresses() },
                async { loadAdvertById(advertShortId) },
                async { brandsDataManager.getBrands() },
                async { materialDataManager.getMaterials() },
            ).awaitAll()
            // When the advert failed to load, oldAdvert stays null and nothing more happens;
            // loadAdvertById has already posted an ErrorBanner. Otherwise the edit overrides are
            // requested, and the form is filled from the advert on mainDispatcher.
            oldAdvert?.let {
                fetchAdEditOverrides()
                withContext(mainDispatcher) {
                    InitiateWithAdvertUpdate(it, this@CreateEditTiseViewModel)()
                }
            }

        }
    }

    /**
     * Create entry point. Only addresses are awaited, because loadLocationData may need the
     * primary address. A null data value starts an empty form but still runs the initial requests.
     */
    fun initiateWith(data: CreateEditAdData?) {
        mixpanelTracker.trackEvent("Started Publishing Ad")
        viewModelScope.launch {
            listOf(
                async { loadUserAddresses() },
            ).awaitAll()

            withContext(mainDispatcher) {
                updateWithCreateEditData(data)
            }
        }
    }

    /**
     * Collects the whole flow, and each Success emission appends its results without first
     * clearing the list. Errors are ignored, which leaves the list unchanged.
     */
    internal suspend fun loadUserAddresses() {
        addressRepository.getAddresses().collect {
            if (it is CallState.Success) {
                it.data?.results?.let { addresses -> userAddresses.addAll(addresses) }
            }
        }
    }

    /**
     * A Success emission with data sets oldAdvert and the sold state, which also refreshes the
     * bottom actions. An Error posts a banner, and oldAdvert then stays null.
     */
    internal suspend fun loadAdvertById(advertShortId: String) {
        advertRepository.getAdByShortId(advertShortId).collect {
            if (it is CallState.Success) {
                it.data?.let { advert ->
                    oldAdvert = advert
                    setSold(advert.sold)

                }
            } else if (it is CallState.Error) {
                updateEvent(Event.ErrorBanner(it.errorMessage))
            }
        }
    }

    /**
     * When data is present, it replaces the form state and each field is pushed to the view as an
     * Event or LiveData value. Whether or not data is present, the hash is then taken, the content
     * is shown, the initial requests start and the bottom actions are computed.
     */
    internal fun updateWithCreateEditData(data: CreateEditAdData?) {
        if (data != null) {
            createEditAdData = data
            data.title?.let {
                updateEvent(Event.UpdateTitle(it))
            }
            createEditAdData.detail?.let {
                updateEvent(Event.UpdateDetail(it))
            }
            createEditAdData.category?.let {
                generateAndUpdateCategoryInfo(
                    it.categoryId,
                    it.gender,
                    it.sizeLabel
                )
            }
            // These calls normalize the stored values as well as updating the UI; for example, an
            // empty colors list is stored as null. That is why initialHash is taken only after
            // them.
            updateColorsWith(data.colors)
            updateBrandWith(data.brand)
            updateMaterialsWith(data.materials)

            createEditAdData.description?.let {
                updateEvent(Event.UpdateDescription(it))
            }

            createEditAdData.condition?.let {
                updateEvent(Event.UpdateConditionType(it))
            }

            createEditAdData.currency?.let {
                _adCurrency.value = it
            }

            createEditAdData.userVisiblePrice?.let {
                updateEvent(Event.UpdatePrice(it))
            }

            // Runs before the media items are published so the overlay indices are already in
            // place when the view receives them.
            preselectOverlays()

            if (createEditAdData.mediaItems.isNotEmpty()) {
                updateEvent(Event.UpdateMediaItems(createEditAdData.mediaItems))
            }
        }
        // Taken after all normalization above, so checkIfNeedsToSaveDraft is false right after
        // loading, until the user changes something.
        initialHash = createEditAdData.hashCode()
        updateEvent(Event.ShowContent)
        executeInitialRequests()
        refreshBottomActionStates()
    }

    /**
     * All three overlay values must be present and must resolve to indices. Otherwise it returns
     * early and keeps whatever loadOverlays set. On success, the previous* indices are set too, so
     * this combination counts as already paid for.
     */
    private fun preselectOverlays() {
        val overlayName = createEditAdData.overlayName ?: return
        val overlayPosition = createEditAdData.overlayPosition ?: return
        val overlayColor = createEditAdData.overlayColor ?: return

        val overlayNameIndex = overlaysDataManager.getIndexOfOverlayName(overlayName) ?: return
        val overlayPositionIndex =
            overlaysDataManager.getIndexOfOverlayPosition(overlayPosition) ?: return
        val overlayColorIndex = overlaysDataManager.getIndexOfOverlayColor(overlayColor) ?: return

        overlayIndex = overlayNameIndex
        positionIndex = overlayPositionIndex
        colorIndex = overlayColorIndex

        previousOverlayIndex = overlayIndex
        previousColorIndex = colorIndex
        previousPositionIndex = positionIndex
    }


    /**
     * The flag is set on mainDispatcher before the three calls, because syncPreflightData and
     * fetchEditingUiConstants both return early while it is false.
     */
    private fun executeInitialRequests() {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                viewModelIsAllSet = true
                loadLocationData()
                fetchEditingUiConstants()
                syncPreflightData()
            }
        }
    }

    /**
     * Returns without a request when the form is not ready or createPreflightRequest gives null.
     * Otherwise the manager syncs, and its answer arrives in preflightApiStateChanged.
     */
    internal fun syncPreflightData() {
        if (!viewModelIsAllSet) return
        val request =
            createEditAdData.createPreflightRequest(draftHelper) ?: return
        adPreflightApiManager.sync(request)
    }


    /**
     * Priority order: a location already stored in the form, then the primary shipping address for
     * users who have entered create before, then the device country code. If such a user has no
     * primary shipping address, nothing is set, and the currency keeps its stored value.
     */
    internal fun loadLocationData() {
        val locationShippingData = createEditAdData.locationShippingData
        if (locationShippingData != null) {
            onLocationSelected(locationShippingData)
            return
        }
        if (userPrefHelper.hasEnteredCreateBefore) {
            prefillWithPrimaryAddress(userAddresses.find { it.isPrimaryShipping })
            return
        }
        updateCountryCodeAndCurrency(locationManager.getCountryCode())
    }

    /**
     * Requests constants for the current category id, which may be null. Stats are applied before
     * the constants themselves, and an Error posts a banner.
     */
    internal fun fetchEditingUiConstants() {
        if (!viewModelIsAllSet) return
        viewModelScope.launch {
            val category = createEditAdData.category
            advertRepository.getEditingUiConstants(category?.categoryId).collect { state ->
                if (state is CallState.Success) {
                    state.data?.let {
                        updateStats(it.stats)
                        _editingUiConstants.value = it
                    }
                } else if (state is CallState.Error) {
                    updateEvent(Event.ErrorBanner(state.errorMessage))
                }
            }
        }
    }

    /**
     * These checks compare AdvertField values by enum declaration order, so each tip is evaluated
     * once focus reaches any field declared after description, media or color.
     */
    fun setFocusedField(field: AdvertField) {
        if (field > AdvertField.DESCRIPTION) {
            _descriptionTipLD.value = createEditAdData.description.isNullOrEmpty()
            if (_descriptionTipLD.value == true) {
                mixpanelTracker.trackCreateAdvertTipShown("Description")
            }
        }
        if (field > AdvertField.MEDIA) {
            showPhotoTipIfNecessary()
        }
        if (field > AdvertField.COLOR) {
            showExtraDetailsTipsIfNecessary()
        }
    }

    /**
     * A non-empty description hides the description tip. An empty one leaves the tip's current
     * value unchanged.
     */
    fun onDescriptionChanged(description: String) {
        createEditAdData.description = description
        if (description.notNullOrEmpty()) {
            _descriptionTipLD.value = false
        }
        syncPreflightData()
    }


    fun onDescriptionLimitExceeded() {
        updateEvent(Event.InfoBanner(R.string.Create_main__banner___descriptiontitle))
    }


    fun onConditionSelected(condition: String) {
        createEditAdData.condition = condition
        syncPreflightData()
    }

    /**
     * Clears the shipping size error, and unlike most setters it does not resync preflight.
     */
    fun onShippingSizeSelected(selectedShippingSizeId: String) {
        createEditAdData.selectedShippingSizeId = selectedShippingSizeId
        updateEvent(Event.ErrorState(AdvertField.SHIPPING_SIZE, false, null))
    }

    /**
     * Stores a Meet option only when the location allows meeting and the toggle is on. Any other
     * combination clears meet. Nothing changes when there is no location or no selected delivery
     * options.
     */
    fun onMeetStateChanged(state: Boolean) {
        createEditAdData.run {
            val meet = if (locationShippingData?.allowMeet == true && state) {
                DeliveryOptions.Meet(false, null)
            } else null
            locationShippingData?.selectedDeliveryOptions?.meet = meet
        }
    }

    /**
     * Builds the search for similar sold ads from the current form, copying only non-empty
     * country, category, gender and size values and any set condition, brand, colors or materials.
     * sold is always true.
     */
    fun getSimilarSoldAdsSearchParams(): SimilarSoldAdsSearchParams {
        val params = SimilarSoldAdsSearchParams().apply {
            createEditAdData.countryCode.notNullOrEmpty { countryCode = it }
            createEditAdData.category?.categoryId.notNullOrEmpty { category = it }
            createEditAdData.category?.gender.notNullOrEmpty { gender = it }
            createEditAdData.category?.sizeId.notNullOrEmpty { size = it }
            createEditAdData.condition?.let { condition = it }
            createEditAdData.brand?.let { brand = it.id }
            createEditAdData.colors?.let { colors = it.map { color -> color.id } }
            createEditAdData.materials?.let { materials = it.map { mat -> mat.id } }
            sold = true
        }
        return params
    }

    /**
     * Next is enabled only when no field edit is pending and the chosen overlay does not need a
     * membership the user lacks.
     */
    private fun updateNextActionEnabled() {
        val isNextEnabled = fieldsBeingChanged.isEmpty() && !requiresMembershipForOverlay()
        updateEvent(Event.UpdateNextActionState(isNextEnabled))
    }

    /**
     * Title, price and details are the fields whose changes emit overlay text events, so the view
     * switches to the primary image while one of them is edited, but only if an image exists.
     */
    fun onFieldBeingChanged(field: AdvertField) {
        if (listOf(
                AdvertField.TITLE, AdvertField.PRICE, AdvertField.DETAILS
            ).contains(field) && createEditAdData.imageCount() > 0
        ) {
            updateEvent(Event.SwitchToPrimaryImage)
        }
        fieldsBeingChanged.add(field)
        updateNextActionEnabled()
    }


    /**
     * Sends the overlay title update and a preflight sync, then clears the pending title edit so
     * Next can be re-enabled.
     */
    fun onAdTitleChanged(title: String) {
        createEditAdData.title = title
        updateEvent(Event.UpdateOverlayTitle(title))
        syncPreflightData()
        fieldsBeingChanged.remove(AdvertField.TITLE)
        updateNextActionEnabled()
    }

    /**
     * spec1 is stored as the form's detail, and the preflight banner for "spec1" feeds
     * detailsWarningLD.
     */
    fun onAdSpec1Changed(spec1: String) {
        createEditAdData.detail = spec1
        updateEvent(Event.UpdateOverlayDetails(spec1))
        syncPreflightData()
        fieldsBeingChanged.remove(AdvertField.DETAILS)
        updateNextActionEnabled()
    }

    fun onTitleLimitExceeded() {
        updateEvent(Event.InfoBanner(R.string.create_main_banner__warning))
    }

    fun onSpec1LimitExceeded() {
        updateEvent(Event.InfoBanner(R.string.Create__main__banner__detailtitle))
    }

    /**
     * Reads the category picker keys "category_id", "gender" and "size". A null category id keeps
     * the previous category but marks the selection as not user-made. If the category id differs
     * from the previous one, brand, colors and materials are cleared; for example, "12" to "15"
     * clears them, while reselecting "12" with another size keeps them.
     */
    fun onCategorySelected(attributes: HashMap<String, String>) {
        val categoryId = attributes["category_id"]
        val gender = attributes["gender"]
        val sizeId = attributes["size"]
        val categoryChanged = categoryId != createEditAdData.category?.categoryId
        categoryId?.let {
            val category = CreateEditAdData.Category(it, gender, sizeId)
            createEditAdData.category = category
            generateAndUpdateCategoryInfo(categoryId, gender, category.sizeLabel)
            updateEvent(Event.ShowPriceSubtitle)
            updateEvent(Event.ErrorState(AdvertField.CATEGORY, false, null))
        }

        createEditAdData.userSelection.category = categoryId != null
        if (categoryChanged) {
            updateBrandWith(null)
            updateColorsWith(null)
            updateMaterialsWith(null)
        }
        fetchEditingUiConstants()
        syncPreflightData()
    }

    /**
     * A null or empty list clears the colors. Either way, the selection is marked as user-made
     * before preflight runs.
     */
    fun onColorsSelected(colors: List<AdColor>?) {
        createEditAdData.userSelection.color = true
        val colorsMapped = colors?.map {
            it.toCreateEditAdDataColor()
        }
        updateColorsWith(colorsMapped)
        showExtraDetailsTipsIfNecessary()
        syncPreflightData()
    }

    fun onMaterialsSelected(materials: List<Material>?) {
        createEditAdData.userSelection.material = true
        updateMaterialsWith(materials)
        showExtraDetailsTipsIfNecessary()
        syncPreflightData()
    }

    fun onBrandSelected(brand: Brand?) {
        createEditAdData.userSelection.brand = true
        updateBrandWith(brand?.toCreateEditAdDataBrand())
        showExtraDetailsTipsIfNecessary()
        syncPreflightData()
    }


    /**
     * A null price clears it. The overlay price text is refreshed, and the pending price edit is
     * removed.
     */
    fun onPriceChanged(price: Int?) {
        createEditAdData.price = price?.toMoneyInFractionalUnit()
        updatePriceOverlay()
        fieldsBeingChanged.remove(AdvertField.PRICE)
        updateNextActionEnabled()
    }

    /**
     * Returns an empty string when either the price or the currency is missing, so the overlay
     * shows no price until both are known.
     */
    fun getPriceOverlayText(): String {
        val price = createEditAdData.price ?: return ""
        val currency = createEditAdData.currency ?: return ""
        return moneyFormatter.formatByFractionalUnit(price, currency)
    }

    private fun updatePriceOverlay() {
        updateEvent(Event.UpdateOverlayPriceText(getPriceOverlayText()))
    }

    /**
     * Does nothing when a location already exists or no primary address was found. Otherwise it
     * selects the address with the default delivery options and "approximate".
     */
    private fun prefillWithPrimaryAddress(primaryAddress: Address?) {
        createEditAdData.run {
            if (locationShippingData == null && primaryAddress != null) {
                onLocationSelected(
                    CreateEditLocationShippingData(
                        primaryAddress,
                        DeliveryOptions.getDefaultDeliveryOptions(),
                        "approximate"
                    )
                )
            }
        }
    }

    /**
     * The currency comes from an "EN" locale for the country. If both the old and the new currency
     * are non-empty and differ (for example NOK changing to SEK), the price is cleared because its
     * amount was in the old currency. A null country code clears the currency but keeps the price.
     */
    private fun updateCountryCodeAndCurrency(countryCode: String?) {
        val previousCurrency = createEditAdData.currency
        val currency = countryCode?.let { Commons.getCurrency(Locale("EN", it)) }
        if (previousCurrency.notNullOrEmpty() && currency.notNullOrEmpty() && previousCurrency != currency) {
            createEditAdData.price = null
            updateEvent(Event.ClearPriceField)
        }
        createEditAdData.countryCode = countryCode
        createEditAdData.currency = currency
        _adCurrency.value = currency
        updatePriceOverlay()
    }

    /**
     * A null value clears the location, country code and currency. With an address, the location
     * text is updated, its error is cleared, and the address is checked for coordinates before the
     * shipping data is prepared.
     */
    fun onLocationSelected(locationShippingData: CreateEditLocationShippingData?) {
        createEditAdData.locationShippingData = locationShippingData
        locationShippingData?.selectedAddress?.let {
            updateLocationWithAddress(it)
            updateEvent(Event.ErrorState(AdvertField.LOCATION, false, null))
            checkIfLocationDataSetInAddress(it)
        }
        updateCountryCodeAndCurrency(locationShippingData?.selectedAddress?.address?.countryCode)
        syncPreflightData()
    }

    /**
     * When the address has no location, progress is shown while the use case fills it in. The
     * callback stores the updated address, shows any message as an error banner, and then
     * continues with the shipping setup using the address passed in.
     */
    private fun checkIfLocationDataSetInAddress(address: Address) {
        if (address.location == null) {
            mProgressState.value = true
            syncLocationDataInAddressUseCase(address) { updatedAddress, message ->
                mProgressState.value = false
                createEditAdData.locationShippingData?.selectedAddress = updatedAddress
                updateLocationWithAddress(updatedAddress)
                message?.let {
                    updateEvent(Event.ErrorBanner(message))
                }
                onSelectedAddressValidated(address)
            }
        } else {
            onSelectedAddressValidated(address)
        }
    }

    /**
     * A null shippingSizesEnable means shipping options have not been loaded for this location, so
     * they are fetched first. Otherwise the stored data is published straight away.
     */
    private fun onSelectedAddressValidated(address: Address) {
        if (createEditAdData.locationShippingData?.shippingSizesEnable
            == null
        ) {
            fetchShippingConstants(address)
        } else {
            onShippingConstantsReady()
        }
    }

    /**
     * The Success payload is not read here. onShippingConstantsReady reads the sizes from
     * createEditAdData.locationShippingData.
     */
    private fun fetchShippingConstants(address: Address) {
        val addressId = address.id
        viewModelScope.launch {
            shippingRepository.getShippingOptions(addressId).collect { state ->
                if (state is CallState.Success) {
                    onShippingConstantsReady()
                } else if (state is CallState.Error) {
                    updateEvent(Event.ErrorBanner(state.errorMessage))
                }
            }

        }
    }

    internal fun onShippingConstantsReady() {
        prepareShippingSizesData()
        prepareMeetData()
    }

    /**
     * For example, allowMeet false with a meet option selected gives true, allowMeet false with
     * none selected gives false, and allowMeet null gives null.
     */
    private fun prepareMeetData() {
        _meetToggleLD.value = createEditAdData.locationShippingData?.run {
            return@run allowMeet?.let {
                createEditAdData.locationShippingData?.selectedDeliveryOptions?.meet != null
            }
        }
    }

    private fun prepareShippingSizesData() {
        _shippingSizesLD.value = Pair(
            createEditAdData.locationShippingData?.shippingSizes,
            createEditAdData.selectedShippingSizeId
        )
    }

    private fun updateLocationWithAddress(address: Address?) {
        _locationTextLD.value = address?.address?.printableAddress
    }

    /**
     * The match is case-insensitive, so "Male" and "MALE" both map to the male string. Null or any
     * other value gives the "any" string.
     */
    internal fun getGenderLocalizedString(genderValue: String?): String {
        return when {
            genderValue.equals("male", true) -> R.string.create_gender__male
            genderValue.equals("female", true) -> R.string.create_gender__female
            else -> R.string.create_gender__any
        }.let { stringResourceProvider.getString(it) }
    }

    /**
     * Returns without touching categoryInfoLD when the category id is unknown to the data manager,
     * so the previous text stays. Empty gender or size values are skipped.
     */
    private fun generateAndUpdateCategoryInfo(
        categoryId: String, gender: String?, size: String?
    ) {
        val category = categoriesDataManager.getCategoryById(categoryId) ?: return

        StringBuilder(category.title).also { builder ->
            gender.notNullOrEmpty {
                builder.append(getGenderLocalizedString(it))
            }
            size.notNullOrEmpty {
                builder.append(it)
            }
        }.let { _categoryInfoLD.value = it.toString() }
    }

    /**
     * The order matters: the brand is stored before checkForBrandsSelectionState, which reads the
     * category rather than the brand.
     */
    private fun updateBrandWith(brand: CreateEditAdData.Brand?) {
        _brandInfoLD.value = brand?.name
        createEditAdData.brand = brand
        checkForBrandsSelectionState()
    }

    private fun updateColorsWith(colors: List<CreateEditAdData.Color>?) {
        createEditAdData.apply {
            if (colors.isNullOrEmpty()) {
                _colorInfoLD.value = null
                this.colors = null
            } else {
                _colorInfoLD.value = colors.joinToString(", ") { it.name }
                this.colors = colors
            }
            checkForColorsSelectionState()
        }
    }

    /**
     * An empty list is stored as null, matching how colors are handled.
     */
    private fun updateMaterialsWith(mats: List<Material>?) {
        createEditAdData.apply {
            if (mats.isNullOrEmpty()) {
                _materialInfoLD.value = null
                this.materials = null
            } else {
                _materialInfoLD.value = mats.joinToString(", ") { it.name }
                materials = mats
            }
            checkForMaterialSelectionState()
        }
    }

    /**
     * A null value leaves the previous stats in place.
     */
    internal fun updateStats(stats: AdStats?) {
        stats?.let { _adStats.value = it }
    }

    private fun setSold(value: Boolean) {
        isSold = value
        refreshBottomActionStates()
    }

    /**
     * Each of these three checks is false when no category id is set, and otherwise asks the
     * categories manager about the category's ancestry.
     */
    private fun checkForBrandsSelectionState() {
        _brandFieldEnabledLD.value = createEditAdData.category?.categoryId?.let {
            categoriesDataManager.hasBrandsEnabledInAncestry(it)
        } ?: false
    }

    private fun checkForColorsSelectionState() {
        _colorFieldEnabledLD.value = createEditAdData.category?.categoryId?.let {
            categoriesDataManager.hasColorsEnabledInAncestry(it)
        } ?: false
    }

    private fun checkForMaterialSelectionState() {
        _materialFieldEnabledLD.value = createEditAdData.category?.categoryId?.let {
            categoriesDataManager.hasMaterialsEnabledInAncestry(it)
        } ?: false
    }

    /**
     * Passes the current media items and the media selector tip texts to the picker. Both tips are
     * null until the editing UI constants have loaded.
     */
    fun appendDataForMediaPicker(intent: Intent) {
        with(intent) {
            putParcelableArrayListExtra(
                "extra_media_items",
                createEditAdData.mediaItems
            )
            val uiConstants = _editingUiConstants.value
            putExtra(
                "extra_tip_title",
                uiConstants?.tips?.mediaSelectorTitle
            )
            putExtra("extra_tip_desc", uiConstants?.tips?.mediaSelector)
        }

    }

    /**
     * Writes the same keys that onCategorySelected reads, so the picker can return the current
     * selection unchanged.
     */
    fun appendSelectedAttributesForCategoryPicker(intent: Intent) {
        HashMap<String, String>().also { map ->
            createEditAdData.category?.let {
                it.categoryId.notNullOrEmpty { value -> map["category_id"] = value }
                it.gender.notNullOrEmpty { value -> map["gender"] = value }
                it.sizeId.notNullOrEmpty { value -> map["size"] = value }
            }
        }.let { intent.putExtra("_attributes", it) }
    }

    /**
     * Passes the current brand, plus the category id and gender when they are non-empty.
     */
    fun appendDataForBrandPicker(intent: Intent) {
        with(intent) {
            createEditAdData.brand?.let {
                putExtra("brand", it.toBrand())
            }
            createEditAdData.category?.let {
                it.categoryId.notNullOrEmpty { value -> putExtra("category_id", value) }
                it.gender.notNullOrEmpty { value -> putExtra("gender", value) }
            }
        }
    }

    /**
     * Does nothing without a category, because the color list comes from that category's ancestry.
     * Otherwise it passes the selected color ids (an empty list when there are none) and the
     * available colors.
     */
    fun appendDataForColorPicker(intent: Intent) {
        createEditAdData.category?.let {
            intent.putStringArrayListExtra(
                "_selected_color_ids", ArrayList(createEditAdData.colors?.map { color ->
                    color.id
                }.orEmpty())
            )
            @Suppress("UNCHECKED_CAST")
            intent.putParcelableArrayListExtra(
                "_color_list",
                categoriesDataManager.getColorsInAncestry(it.categoryId) as ArrayList<AdColor>
            )
        }
    }

    /**
     * Adds the selected material ids only when materials are set.
     */
    fun appendDataForMaterialPicker(intent: Intent) {
        createEditAdData.materials?.let {
            intent.putStringArrayListExtra(
                "selected_material_ids",
                ArrayList(it.map { mat -> mat.id })
            )
        }
    }

    /**
     * Counts only images that have a raw URI. For example, with 4 such images, a non-member
     * picking an item with a member badge gets the membership prompt. With 3 images, or as a
     * member, the picker opens.
     */
    fun onPickMedia(mediaItem: AdMediaItem) {
        val imageCount = createEditAdData.mediaItems.filter {
            it.rawImageUri != null && it.isImage()
        }.size
        val isDataValid = imageCount >= MAX_IMAGE_COUNT
        if (mediaItem.hasMemberBadge && isDataValid && showMemberBadge) {
            onRequireMembership()
            return
        }
        updateEvent(Event.PickMedia)
    }

    fun onRequireMembership() {
        updateEvent(Event.MembershipPrompt)
    }

    /**
     * The cover image is uploaded only when price, title and currency are all valid, as checked by
     * the base class.
     */
    private fun isDataValidForCoverImage() = isPriceValid() && isTitleValid() && isCurrencyValid()


    /**
     * Empty items are dropped before storing, and every item with a local URI is uploaded. Index 0
     * is the cover: it uses primaryImageUri and "advertPrimaryImage". Other items use imageUri and
     * "advertImage". Network URLs are skipped, so for [local A, remote B], only A is uploaded, as
     * the primary image.
     */
    fun onMediaListUpdated(items: List<AdMediaItem>) {
        val filteredItems = items.filter { !it.isEmpty() }
        createEditAdData.mediaItems.run {
            clear()
            addAll(filteredItems)
        }
        showPhotoTipIfNecessary()
        if (isMediaDataValid()) {
            updateEvent(Event.ErrorState(AdvertField.MEDIA, false, null))
        }
        filteredItems.forEachIndexed { index, item ->
            item.identifiableUri?.let { identifiableUri ->
                val uri = if (index == 0) item.primaryImageUri else item.imageUri
                uri?.let {
                    if (!URLUtil.isNetworkUrl(uri.toString())) {
                        uploadMediaItem(
                            MediaUploadRequestData(
                                identifiableUri, uri,
                                if (index == 0) "advertPrimaryImage" else "advertImage", index == 0
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The first callback ignores both of its arguments and resyncs preflight; the second does
     * nothing.
     */
    private fun uploadMediaItem(requestData: MediaUploadRequestData) {
        fileUploadManager.uploadFile(
            requestData,
            true,
            { _, _ ->
                syncPreflightData()
            },
            { }
        )
    }

    /**
     * Fewer than 3 non-empty images shows the tip and tracks it. Three or more clear the tip.
     */
    private fun showPhotoTipIfNecessary() {
        val count = createEditAdData.mediaItems.count { it.isImage() && !it.isEmpty() }
        if (count < 3) {
            mixpanelTracker.trackCreateAdvertTipShown("Photos")
        }
        val mediaTipText = _editingUiConstants.value?.tips?.media
        _addPhotosTip.value = if (count < 3) mediaTipText else null
    }

    /**
     * Without a category the tip is hidden and no tracking happens. With a category, the tracking
     * event fires whether or not the tip is shown.
     */
    private fun showExtraDetailsTipsIfNecessary() {
        var extraDetailsTipData = false
        createEditAdData.category?.categoryId?.let {
            val brandColorAreAvailable =
                categoriesDataManager.hasBrandsEnabledInAncestry(it) ||
                        categoriesDataManager.hasColorsEnabledInAncestry(it)
            val anyFieldMissing =
                createEditAdData.brand == null || createEditAdData.colors.isNullOrEmpty()
            extraDetailsTipData = brandColorAreAvailable && anyFieldMissing
            mixpanelTracker.trackCreateAdvertTipShown("Brand and Color")
        }
        _extraDetailsTipsLD.value = extraDetailsTipData
    }

    /**
     * Finds the item by equality and replaces it in place. An item not in the list is ignored.
     */
    fun onMediaListUpdated(item: AdMediaItem) {
        val index = createEditAdData.mediaItems.indexOf(item)
        if (index != -1) {
            createEditAdData.mediaItems[index] = item
        }
    }

    /**
     * Uploads only when the item has both a video URI and an identifiable URI.
     */
    fun onVideoSaved(item: AdMediaItem) {
        item.videoUri?.let { videoUri ->
            item.identifiableUri?.let { identifiableUri ->
                uploadMediaItem(
                    MediaUploadRequestData(
                        identifiableUri,
                        videoUri,
                        "advertVideo"
                    )
                )

            }
        }
    }


    /**
     * Only video save failures are handled. The raw message goes to Sentry when present, while the
     * user always sees the localized string.
     */
    fun onFileSaveError(jobType: SaveFileManager.SaveFileJobType, message: String?) {
        if (jobType == SaveFileManager.SaveFileJobType.VIDEO) {
            val errorMessage =
                stringResourceProvider.getString(R.string.fileupload__video__saving__error)
            Sentry.captureMessage(
                message ?: errorMessage, SentryLevel.WARNING
            )
            updateEvent(Event.ErrorBanner(errorMessage))
        }
    }

    /**
     * The item is matched by comparing each raw URI with its identifiable URI, and nothing is
     * uploaded if no item matches. At index 0, the upload happens only when
     * isDataValidForCoverImage holds, otherwise it returns. Other indices upload as "advertImage".
     */
    fun onImageSaved(item: AdMediaItem) {

        val imageUri = item.imageUri ?: return
        val identifiableUri = item.identifiableUri ?: return
        val mediaItems = createEditAdData.mediaItems
        val currentItemIndex = mediaItems.indexOfFirst {
            it.rawImageUri == identifiableUri
        }
        if (currentItemIndex !in mediaItems.indices) return
        val requestParam = if (currentItemIndex == 0) {
            "advertPrimaryImage".takeIf { isDataValidForCoverImage() } ?: return
        } else {
            "advertImage"
        }
        val uploadRequest = MediaUploadRequestData(
            identifiableUri, imageUri, requestParam
        )
        uploadMediaItem(uploadRequest)
    }

    /**
     * Uploads the primary image with the primary flag set, provided both URIs are present.
     */
    fun onPrimaryImageSaved(item: AdMediaItem) {
        item.primaryImageUri?.let { primaryUri ->
            item.identifiableUri?.let { identifiableUri ->
                val request = MediaUploadRequestData(
                    identifiableUri,
                    primaryUri,
                    "advertPrimaryImage",
                    true
                )
                uploadMediaItem(request)
            }
        }
    }

    /**
     * Removes the item and re-evaluates the photo tip. It does not trigger uploads or a preflight
     * sync.
     */
    fun onMediaItemRemoved(adMediaItem: AdMediaItem) {
        createEditAdData.mediaItems.remove(adMediaItem)
        showPhotoTipIfNecessary()
    }

    /**
     * Publishes the new overlay set and writes the name, position and color ids back into the form
     * so they are saved. Next is then re-evaluated, because the combination may now need
     * membership.
     */
    private fun updateOverlay() {
        _currentOverlaySet.value =
            overlaysDataManager.buildOverlaySet(overlayIndex, colorIndex, positionIndex)
        createEditAdData.apply {
            overlayName = overlaysDataManager.getOverlayNameAt(overlayIndex)
            overlayPosition = overlaysDataManager.getPositionIdAt(positionIndex)
            overlayColor = overlaysDataManager.getColorIdAt(colorIndex)
        }
        updateNextActionEnabled()
    }

    /**
     * On success the overlay defaults to font 0, color 0 and that font's default position. A
     * JSONException is reported to Sentry, and the indices then stay at -1.
     */
    private fun loadOverlays() {
        viewModelScope.launch {
            try {
                overlaysDataManager.loadOverlays()
                overlayIndex = 0
                colorIndex = 0
                positionIndex = overlaysDataManager.getDefaultOverlayPosition(overlayIndex)
            } catch (e: JSONException) {
                Sentry.captureException(e, "Error loading overlays".toSentryHint())
            }
        }
    }

    /**
     * Non-members always fall back to the new font's default position. Members keep their position
     * when it exists for the new font.
     */
    fun onChangeOverlayFont() {
        overlayIndex = overlaysDataManager.getNextOverlayFont(overlayIndex)
        if (!userPrefHelper.isMember() || !overlaysDataManager.positionExists(
                overlayIndex, positionIndex
            )
        ) {
            positionIndex = overlaysDataManager.getDefaultOverlayPosition(overlayIndex)
        }
        updateOverlay()
    }

    fun onChangeOverlayPosition() {
        positionIndex = overlaysDataManager.getNextOverlayPosition(overlayIndex, positionIndex)
        updateOverlay()
    }

    fun onChangeOverlayColor() {
        colorIndex = overlaysDataManager.getNextColor(colorIndex)
        updateOverlay()
    }

    /**
     * In the edit flow, the first call keeps the preselected indices and only publishes them.
     * Every later call, and every call in the create flow, resets to font 0, color 0 and the
     * default position.
     */
    fun onResetOverlay() {
        if (!isEditFlow() || !renderingOverlaysForFirstTime) {
            overlayIndex = 0
            colorIndex = 0
            positionIndex = overlaysDataManager.getDefaultOverlayPosition(0)
        } else {
            renderingOverlaysForFirstTime = false
        }
        updateOverlay()
    }

    val showMemberBadge: Boolean
        get() = !userPrefHelper.isMember()

    /**
     * True only for non-members whose overlay uses a non-zero color or a non-default position and
     * is not the unchanged combination from the edited ad. For example, a non-member on a new ad
     * choosing color 1 gets true, and Next is disabled.
     */
    fun requiresMembershipForOverlay(): Boolean {
        return showMemberBadge && !(isPreviouslySetOverlayCombo() || !isOverlayColorMembersOnly() && !isOverlayPositionMembersOnly())
    }

    /**
     * All three previous indices must be set and must equal the current ones, and this applies
     * only in the edit flow.
     */
    private fun isPreviouslySetOverlayCombo(): Boolean {
        return (isEditFlow()) && previousPositionIndex != -1 && previousColorIndex != -1 && previousOverlayIndex != -1 && previousPositionIndex == positionIndex && previousColorIndex == colorIndex && previousOverlayIndex == overlayIndex
    }

    /**
     * Color index 0 is the only color free for everyone.
     */
    private fun isOverlayColorMembersOnly(): Boolean {
        return colorIndex > 0
    }

    /**
     * An unset position (-1) and the font's default position both count as free.
     */
    private fun isOverlayPositionMembersOnly(): Boolean {
        return positionIndex != -1 && positionIndex != overlaysDataManager.getDefaultOverlayPosition(
            overlayIndex
        )
    }

    /**
     * Each value is set inside its own coroutine on mainDispatcher, so callers can post from any
     * thread.
     */
    internal fun updateEvent(value: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = value
            }
        }
    }

    /**
     * Keeps only the colors in the category ancestry whose ids appear in the response, so unknown
     * ids are dropped. Nothing happens without a category.
     */
    private fun prefillColorsField(response: List<String>) {
        createEditAdData.category?.let {
            val colors = categoriesDataManager.getColorsInAncestry(it.categoryId)
                ?.filter { color -> response.contains(color.id) }?.map { color ->
                    color.toCreateEditAdDataColor()
                }
            updateColorsWith(colors)
        }
    }

    /**
     * Loading states are ignored. Each warning LiveData is overwritten on every result, so a
     * banner that is gone becomes null. Suggested brand, colors and materials are applied only
     * when the cache or category can resolve them. An empty materials result stores null.
     */
    override fun preflightApiStateChanged(state: Resource<AdPreflightResponse?>) {
        if (state.loading) return
        state.data?.result?.let { result ->
            _titleWarningLD.value = result.banners?.find { banner ->
                banner.fields?.contains("title") == true
            }
            _detailsWarningLD.value = result.banners?.find { banner ->
                banner.fields?.contains("spec1") == true
            }
            _descriptionWarningLD.value = result.banners?.find { banner ->
                banner.fields?.contains("caption") == true
            }
            result.fields?.brand?.selection?.let {
                brandsDataManager.getBrandByIdFromCache(it)?.let {
                    brand -> updateBrandWith(brand.toCreateEditAdDataBrand())
                }
            }
            result.fields?.colors?.selection?.let(::prefillColorsField)
            result.fields?.materials?.selection?.let { response ->
                val materials = ArrayList<Material>()
                response.forEach { id ->
                    materialDataManager.getMaterialByIdFromCache(id)?.let(materials::add)
                }
                updateMaterialsWith(materials)
            }

        }
    }

    /**
     * Marks create as entered, so the next session's loadLocationData prefers the primary address.
     * It also clears pending file jobs and stops receiving preflight results.
     */
    override fun onCleared() {
        adPreflightApiManager.unregisterObserver(this)
        userPrefHelper.setHasEnteredCreate()
        saveFileManager.clear()
        super.onCleared()
    }

    override fun getAdData(): CreateEditAdData {
        return createEditAdData
    }

    override fun focusField(field: AdvertField) {
        updateEvent(Event.FocusField(field = field))
    }

    override fun showErrorState(field: AdvertField, show: Boolean, messageRes: Int) {
        updateEvent(Event.ErrorState(field = field, show = show, errorRes = messageRes))
    }

    /**
     * Tells the view to clear its video state and removes the local media files of the created ad.
     */
    fun onAdCreated() {
        updateEvent(Event.ClearVideoStuff)
        advertFileManager.clearAdvertMedia(createEditAdData.mediaItems)
    }

    /**
     * Edit flow, not sold: primary is MARK_AS_SOLD unless "mark_available" is disabled. Edit flow,
     * sold: primary is REVIEW_BUYER unless "review_buyer" is disabled, and secondary is
     * MARK_AS_SALE unless "mark_available" is disabled. Create flow: always POST_TISE with no
     * secondary. Disabled actions give NONE.
     */
    internal fun refreshBottomActionStates() {
        // Bottom action codes; BOTTOM_ACTION_NONE means no action is shown in that slot
        var secondary = BOTTOM_ACTION_NONE
        // Codes are chosen from the edit flag, the sold flag and the disabled action ids, as
        // described above.
        val primary = if (isEditFlow()) {
            if (isSold) {
                val reviewBuyer = if (disabledActionIds.contains("review_buyer")) BOTTOM_ACTION_NONE else BOTTOM_ACTION_REVIEW_BUYER
                secondary = if (!disabledActionIds.contains("mark_available")) BOTTOM_ACTION_MARK_AS_SALE else BOTTOM_ACTION_NONE
                reviewBuyer
            } else {
                if (!disabledActionIds.contains("mark_available")) BOTTOM_ACTION_MARK_AS_SOLD else BOTTOM_ACTION_NONE
            }
        } else {
            BOTTOM_ACTION_POST_TISE
        }
        // Posted on mainDispatcher, because this is also called from coroutines such as the
        // overrides collection.
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _bottomActionsState.value =
                    CreateEditBottomActionsContainer.BottomActionsState(primary, secondary)
            }
        }
    }

    /**
     * Does nothing without an advert id. On success it replaces the disabled action list as a
     * whole and refreshes the bottom actions.
     */
    private fun fetchAdEditOverrides() {
        val advertId = oldAdvert?.id ?: return
        viewModelScope.launch {
            advertRepository.getAdEditOverrides(advertId).collect { state ->
                if (state is CallState.Success) {
                    state.data?.let {
                        disabledActionIds = ArrayList(it.getDisabledIds().orEmpty())
                        refreshBottomActionStates()
                    }
                } else if (state is CallState.Error) {
                    updateEvent(Event.ErrorBanner(message = state.errorMessage))
                }
            }
        }
    }

    /**
     * Does nothing outside the edit flow. An error leaves isSold unchanged and shows a banner.
     */
    fun markAdvertSoldSale() {
        val advertShortId = oldAdvert?.shortId ?: return
        viewModelScope.launch {
            // This toggles the state: a sold ad is marked for sale and an unsold one is marked
            // sold. isSold is updated once the call succeeds.
            val markSold = !isSold
            val call = if (isSold) {
                advertRepository.markAdAsSale(advertShortId)
            } else {
                advertRepository.markAdAsSold(advertShortId)
            }
            call.collect { state ->
                if (state is CallState.Success) {
                    setSold(markSold)
                    onMarkAdvertResulted(state.data)
                } else if (state is CallState.Error) {
                    updateEvent(Event.ErrorBanner(state.errorMessage))
                }
            }
        }
    }

    /**
     * Refetching the overrides lets the bottom actions reflect actions that were disabled after
     * the review.
     */
    fun onBuyerReviewSuccess() {
        fetchAdEditOverrides()
    }

    /**
     * Shows a reward banner when the reward text is non-empty, and saves the points, using 0 when
     * they are absent. A message banner is shown only when it has an icon.
     */
    internal fun onMarkAdvertResulted(result: MarkAdvertResult?) {
        result?.reward?.let { reward ->
            reward.text?.notNullOrEmpty {
                updateEvent(Event.RewardBanner(it))
            }
            userPrefHelper.saveRewardPoints(reward.points ?: 0)
        }
        result?.message?.let { message ->
            message.icon?.let { icon ->
                updateEvent(
                    Event.EnvironmentBanner(
                        message = message.message, imageUrl = icon
                    )
                )
            }
        }
        // isSold already holds the state set by the completed call.
        if (isSold) {
            updateEvent(Event.ShowReviewFlow)
        }
    }

    /**
     * Never true in the edit flow. In the create flow it is true once the form's hash differs from
     * the snapshot taken after loading.
     */
    fun checkIfNeedsToSaveDraft(): Boolean {
        return !isEditFlow() && initialHash != createEditAdData.hashCode()
    }

    /**
     * Editing submits directly, while creating goes to the preview first.
     */
    fun onNavigationNextAction() {
        if (isEditFlow()) {
            onSendAdvert()
        } else {
            updateEvent(Event.NavigatePreview)
        }
    }

    /**
     * Objects are single shared instances, and data classes carry the values the view needs. A
     * LiveData notifies its observers on every set, even when the new value equals the old one.
     */
    sealed class Event {
        object PickMedia : Event()
        object MembershipPrompt : Event()
        object ClearPriceField : Event()
        object ShowPriceSubtitle : Event()
        data class ErrorState(
            val field: AdvertField,
            val show: Boolean,
            val errorRes: Int?
        ) : Event()

        data class FocusField(val field: AdvertField) : Event()

        data class UpdateOverlayTitle(val title: String) : Event()
        data class UpdateOverlayDetails(val details: String) : Event()
        data class UpdateOverlayPriceText(val priceText: String) : Event()
        data class RewardBanner(val message: String) : Event()
        data class EnvironmentBanner(
            val message: String, val imageUrl: String?
        ) : Event()

        data class ErrorBanner(val message: String?) : Event()
        object ShowReviewFlow : Event()
        data class InfoBanner(val messageResId: Int) : Event()
        data class UpdateTitle(val title: String) : Event()
        data class UpdateDetail(val detail: String) : Event()
        data class UpdateDescription(val description: String) : Event()
        data class UpdateConditionType(val conditionType: String) : Event()
        data class UpdatePrice(val price: Number) : Event()
        data class UpdateMediaItems(val mediaItems: List<AdMediaItem>) : Event()
        data class UpdateNextActionState(val enabled: Boolean) : Event()
        object SwitchToPrimaryImage : Event()
        object ClearVideoStuff : Event()
        object ShowContent : Event()
        object NavigatePreview : Event()
    }
}
