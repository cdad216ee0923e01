/*
 * Runs the screen for creating or editing a listing. It inflates the form, gives one shared view
 * model to every section container, and turns container clicks into picker activities whose
 * results go back to the view model. The view model drives the screen through LiveData (optional
 * sections, progress, bottom actions, save results) and one event stream, which the activity maps
 * to navigation, focus changes and banners. Loading waits until the media container reports it is
 * ready; then the intent picks edit mode (short id) or create mode (parcelled data). A finished
 * save either returns the updated ad as a result or opens the published screen, and then the
 * activity finishes.
 */
package com.solveren.tise.createedit.view

import android.animation.LayoutTransition
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.activities.PromoPackageActivity
import com.solveren.tise.commons.Constants
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.create.view.AdAttributesPickerActivity
import com.solveren.tise.create.view.AdColorPickerActivity
import com.solveren.tise.create.view.AdMaterialPickerActivity
import com.solveren.tise.create.view.BrandPickerActivity
import com.solveren.tise.create.view.locationshipping.CreateEditLocationShippingActivity
import com.solveren.tise.create.view.mediapicker.CreateEditMediaPickerActivity
import com.solveren.tise.create.view.model.CreateEditAdData
import com.solveren.tise.create.view.model.CreateEditLocationShippingData
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer
import com.solveren.tise.createedit.view.containers.CreateEditToolbar
import com.solveren.tise.createedit.view.containers.EditStatContainer
import com.solveren.tise.createedit.view.containers.shippingsize.CreateEditShippingSizesContainer
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event
import com.solveren.tise.databinding.ActivityCreateEditTiseBinding
import com.solveren.tise.domain.model.ad.AdColor
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.disableTouchWindow
import com.solveren.tise.kotlinext.executeAfterCloseKeyboard
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.review.view.ReviewUserFlowActivity
import com.solveren.tise.similarsoldads.view.SimilarSoldAdsActivity
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.IconMessage.Type
import com.solveren.tise.utils.ImageMessage
import com.solveren.tise.utils.Message
import com.solveren.tise.webview.WebViewActivity
import com.solveren.tise.widgets.LinearLayoutWithViewModel
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.Sentry
import javax.inject.Inject

/**
 * [AndroidEntryPoint] This annotation is necessary in the [CreateEditTiseActivity]
 * because of [mixpanelTracker] is not instantiated, and the lateinit error is thrown.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class CreateEditTiseActivity : Hilt_CreateEditTiseActivity() {

    /**
     * The public keys name extras exchanged with the pickers and callers. The private values tune
     * the fade-in of the form: it waits 300 ms, then animates for 300 ms up to full opacity.
     */
    companion object {
        const val EXTRA_SELECTED_CATEGORY_ID = "category_id"
        const val EXTRA_SELECTED_BRAND = "brand"
        const val EXTRA_SELECTED_GENDER = "gender"
        const val EXTRA_SELECTED_SIZE = "size"
        const val EXTRA_ATTRIBUTES = "_attributes"
        const val EXTRA_UPDATED_AD = "updated_ad"
        const val EXTRA_AD_DELETED = "ad_deleted"
        const val EXTRA_AD = "ad"
        private const val ALPHA_MAX = 1.0f
        private const val SHOW_CONTENT_ANIM_DURATION = 300L
        private const val SHOW_CONTENT_DELAY = 300L
    }

    /**
     * Hilt injects this during super.onCreate, so field initializers must not read it.
     */
    @Inject
    lateinit var mixpanelTracker: MixpanelTracker

    /**
     * Assigned in onCreate. Anything that touches it, including the lazy map below, must run after
     * inflation.
     */
    private lateinit var binding: ActivityCreateEditTiseBinding
    private val messageBar: MessageBar by lazy { MessageBar(this) }
    private val viewModel: CreateEditTiseViewModel by viewModels()
    /**
     * Links a form field to the container that holds it, so focusField can bring that container
     * into view. TITLE and CATEGORY share the title container, and CONDITION goes to the
     * description container. Fields with no entry, such as DESCRIPTION or BRAND, are ignored by
     * focusField. The map is lazy so that binding is set before it is built.
     */
    private val fieldToViewMap by lazy {
        hashMapOf<AdvertField, LinearLayoutWithViewModel<CreateEditTiseViewModel>>(
            AdvertField.TITLE to binding.vTitleDetails,
            AdvertField.CATEGORY to binding.vTitleDetails,
            AdvertField.MEDIA to binding.vMedia,
            AdvertField.CONDITION to binding.vDescription,
            AdvertField.PRICE to binding.vPriceDetails,
            AdvertField.LOCATION to binding.vLocationDetails,
            AdvertField.SHIPPING_SIZE to binding.vShippingSizes,
        )
    }
    /**
     * True while a banner is on screen. showMessageBar drops new banners that are not forced until
     * the current one is clicked or times out.
     */
    private var showingWarningBanner = false

    /**
     * Cancel goes through the same draft check as the back button. Next is left to the view model,
     * which may answer with events such as NavigatePreview or FocusField.
     */
    private val toolbarDelegate = object : CreateEditToolbar.Delegate {
        override fun onCancel() {
            checkIfNeedsToSaveDraft()
        }

        override fun onNextAction() {
            viewModel.onNavigationNextAction()
        }
    }

    /**
     * The sold button and the sale button call the same view model method. A review started here
     * passes openedByUser = true, while the ShowReviewFlow event passes false.
     */
    private val bottomActionsCallback = object : CreateEditBottomActionsContainer.Callback {
        override fun onPostTiseClicked() {
            viewModel.onSendAdvert()
        }

        override fun onMarkAsSoldClicked() {
            viewModel.markAdvertSoldSale()
        }

        override fun onMarkAsSaleClicked() {
            viewModel.markAdvertSoldSale()
        }

        override fun reviewBuyer() {
            navigateToReviewBuyerFlow(true)
        }
    }

    /**
     * Only a RESULT_OK result is applied. The returned location and shipping selections, which may
     * be null, go to the view model in one object.
     */
    private val resultLocationPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            val stateToRestore = it.data?.getParcelableExtraConversion<CreateEditLocationShippingData>("extra_selections_data")
            viewModel.onLocationSelected(stateToRestore)
        }
    }

    /**
     * If the pick is cancelled or the map is missing, the view model is not called and the earlier
     * category and attributes stay.
     */
    private val resultCategoryPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            val attributes = it.data?.getSerializableExtra(EXTRA_ATTRIBUTES) as? HashMap<String, String>
            attributes?.let {attr -> viewModel.onCategorySelected(attr) }
        }
    }

    /**
     * Unlike the location and category pickers, this one ignores the result code. A cancelled pick
     * with no data reaches the view model as null.
     */
    private val resultColorPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val selectedColors: List<AdColor>? = it.data?.getParcelableArrayListExtraConversion<AdColor>(
            "_result_color_list"
        )
        viewModel.onColorsSelected(selectedColors)
    }

    /**
     * As with colors, this runs on any result code and passes null when no data came back.
     */
    private val resultMaterialPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val selectedMaterials: List<Material>? = it.data?.getParcelableArrayListExtraConversion<Material>("selected_materials")
        viewModel.onMaterialsSelected(selectedMaterials)
    }

    /**
     * Runs on any result code as well; a missing brand arrives as null.
     */
    private val resultBrandPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val brand = it.data?.getParcelableExtraConversion<Brand>(EXTRA_SELECTED_BRAND)
        viewModel.onBrandSelected(brand)
    }

    /**
     * Success and error are handled separately. Banners do not stack, so if both messages come
     * back, the error banner is dropped while the success banner is showing.
     */
    private val resultReviewBuyer = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            if (result.data?.getBooleanExtra("_success", false) == true) {
                val message = result.data?.getStringExtra("_success_message")
                message?.let {
                    showMessageBar(
                        IconMessage(
                            message = it,
                            type = IconMessage.Type.SUCCESS
                        )
                    )
                }
                // The view model is told about the review whether or not a success message was
                // supplied.
                viewModel.onBuyerReviewSuccess()
            }
            result.data?.getStringExtra("_error_message")?.let {
                showMessageBar(
                    IconMessage(
                        message = it,
                        type = IconMessage.Type.ERROR
                    )
                )
            }
        }
    }

    /**
     * The scroll jumps back to the media section on any result, including a cancel.
     */
    private val resultMediaPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        binding.scrollView.scrollY = binding.vMedia.y.toInt()
        if (it.resultCode == RESULT_OK) {
            // The container leaves its ready state before the new items are applied in a runnable
            // posted to the scroll view. A missing extra becomes an empty list, so the items are
            // replaced with none.
            binding.vMedia.disableMediaContainerReadyState()
            binding.scrollView.post {
                val newMediaItems =
                    it.data?.getParcelableArrayListExtraConversion<AdMediaItem>("extra_media_items") ?: emptyList()
                binding.vMedia.setMediaItems(newMediaItems)
            }
        }
    }

    /**
     * On OK the view model records the creation, the published screen opens if an advert came
     * back, and this screen closes.
     */
    private val resultPreviewTise =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onAdCreated()
                result.data?.getParcelableExtraConversion<Advert>("_advert")?.let(::showAdvertPublished)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateEditTiseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        // CHANGING transitions animate size changes in the container when the sections below are
        // shown or hidden.
        binding.vContainer.layoutTransition = LayoutTransition().apply {
            @Suppress("DEPRECATION")
            enableTransitionType(LayoutTransition.CHANGING)
        }

        // A touch down on the form background hides the keyboard, and touch up is reported as a
        // click for accessibility. Returning false lets children and the scroll view still handle
        // the event.
        binding.vContainer.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideSoftKeyboard()
            } else if (MotionEvent.ACTION_UP == event.action) {
                view.performClick()
            }
            false
        }

        attachViewModelToContainers()

        // The picker opens only after the keyboard has closed. The current attribute selection is
        // added to the intent before launch.
        binding.vTitleDetails.setOnCategoryClickListener {
            executeAfterCloseKeyboard {
                Intent(this, AdAttributesPickerActivity::class.java).apply {
                    viewModel.appendSelectedAttributesForCategoryPicker(this)
                    resultCategoryPicker.launch(this)
                }
            }
        }

        binding.vDescription.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.setFocusedField(AdvertField.DESCRIPTION)
        }

        // Brand, color and material follow the same pattern: close the keyboard, add the current
        // data, launch the picker, then mark the matching field as focused in the view model.
        binding.vExtraDetails.setOnBrandClickListener {
            executeAfterCloseKeyboard {
                Intent(this, BrandPickerActivity::class.java).apply {
                    viewModel.appendDataForBrandPicker(this)
                    resultBrandPicker.launch(this)
                    viewModel.setFocusedField(AdvertField.BRAND)
                }
            }
        }

        binding.vExtraDetails.setOnColorClickListener {
            executeAfterCloseKeyboard {
                Intent(this, AdColorPickerActivity::class.java).apply {
                    viewModel.appendDataForColorPicker(this)
                    resultColorPicker.launch(this)
                    viewModel.setFocusedField(AdvertField.COLOR)
                }
            }
        }

        binding.vExtraDetails.setOnMaterialClickListener {
            executeAfterCloseKeyboard {
                Intent(this, AdMaterialPickerActivity::class.java).apply {
                    viewModel.appendDataForMaterialPicker(this)
                    resultMaterialPicker.launch(this)
                    viewModel.setFocusedField(AdvertField.MATERIAL)
                }
            }
        }

        binding.vPriceDetails.apply {
            // The similar-items screen gets a fixed title and search parameters built by the view
            // model from the current ad.
            setOnViewSimilarItemsListener {
                startActivity(
                    Intent(this@CreateEditTiseActivity, SimilarSoldAdsActivity::class.java).apply {
                        putExtra("_title", getString(R.string.create_priceguide__topbar__title))
                        putExtra("_params", this@CreateEditTiseActivity.viewModel.getSimilarSoldAdsSearchParams())
                    }
                )
            }

            setOnCurrencyClickListener {
                val message = getString(R.string.create_main_banner__currencywarning)
                // Tapping the currency only explains it in a plain 3-second banner. Nothing in the
                // form changes.
                showMessageBar(IconMessage(message, IconMessage.Type.PLAIN), duration = 3_000L)
            }
        }

        // Unlike the other pickers, this one launches without waiting for the keyboard. It passes
        // the current location and shipping data and whether this container is in an error state.
        binding.vLocationDetails.setOnLocationClickListener {
            Intent(this, CreateEditLocationShippingActivity::class.java).apply {
                putExtra("extra_selections_data", viewModel.getAdData().locationShippingData)
                putExtra("extra_show_error_indicator", binding.vLocationDetails.isInErrorState())
                resultLocationPicker.launch(this)
                viewModel.setFocusedField(AdvertField.LOCATION)
            }
        }

        // Loading starts here. An "ad_short_id" extra means an existing ad is being edited.
        // Otherwise the screen is in create mode with optional parcelled data, which may be null.
        // The toolbar is set up to match the mode.
        binding.vMedia.setOnMediaListReadyListener {
            val adShortId = intent?.getStringExtra("ad_short_id")
            if (adShortId != null) {
                viewModel.initiateWith(adShortId)
                binding.vToolbar.updateWith(CreateEditToolbar.TOOLBAR_TYPE_EDIT, toolbarDelegate)
            } else {
                val data = intent?.getParcelableExtraConversion<CreateEditAdData>("create_edit_ad_data")
                viewModel.initiateWith(data)
                binding.vToolbar.updateWith(CreateEditToolbar.TOOLBAR_TYPE_CREATE, toolbarDelegate)
            }
        }

        binding.vMedia.setOnPhotoGuideClickedListener {
            openWebLink(Constants.URL_PHOTO_GUIDE)
        }

        // Both link callbacks parse the URL and hand it to the app navigator. A size choice goes
        // to the view model as an id.
        binding.vShippingSizes.setCallback(object : CreateEditShippingSizesContainer.Callback {
            override fun callAppLinkHandlerWith(url: String) {
                this@CreateEditTiseActivity.appNavigator.navigate(Uri.parse(url))
            }

            override fun onSizeSelected(selectedShippingSizeId: String) {
                this@CreateEditTiseActivity.viewModel.onShippingSizeSelected(selectedShippingSizeId)
            }

            override fun onShowAllMeasurementsClicked(url: String) {
                this@CreateEditTiseActivity.appNavigator.navigate(Uri.parse(url))
            }
        })

        // The divider shows when any of the brand, color or material flags is true, and null
        // counts as false. For example, (null, false, true) gives VISIBLE and (null, null, false)
        // gives GONE.
        viewModel.extraDetailLiveData.observe(this) { (hasBrand, hasColor, hasMaterial) ->
            binding.lineExtraDetail.root.run {
                visibility = when {
                    hasBrand == true || hasColor == true || hasMaterial == true -> VISIBLE
                    else -> GONE
                }
            }
        }

        // The section and its divider show only for a non-empty list; null or empty hides both.
        // The container still receives the data and the selected id in every case.
        viewModel.shippingSizesLD.observe(this) { (shippingSizes, selectedSizeId) ->
            val hasSizeToShow = shippingSizes?.isNotEmpty() == true

            if (hasSizeToShow) {
                binding.vShippingSizes.visibility = VISIBLE
                binding.lineShippingSizes.root.visibility = VISIBLE
            } else {
                binding.vShippingSizes.visibility = GONE
                binding.lineShippingSizes.root.visibility = GONE
            }

            binding.vShippingSizes.updateWithData(shippingSizes, selectedSizeId)
        }

        // A null toggle hides the meet section and its divider. Any other value shows them and
        // binds the value.
        viewModel.meetToggleLD.observe(this) { meetToggle ->
            if (meetToggle != null) {
                binding.vMeet.visibility = VISIBLE
                binding.lineMeet.root.visibility = VISIBLE
                binding.vMeet.updateWithData(meetToggle)
            } else {
                binding.vMeet.visibility = GONE
                binding.lineMeet.root.visibility = GONE
            }
        }

        viewModel.event.observe(this) { event ->
            when (event) {
                is Event.PickMedia -> {
                    Intent(this, CreateEditMediaPickerActivity::class.java).apply {
                        viewModel.appendDataForMediaPicker(this)
                        resultMediaPicker.launch(this)
                        // Called after launch so that the slide-up animation applies to the
                        // opening picker.
                        overridePendingTransition(R.anim.enter_from_bottom, R.anim.nothing)
                    }
                }

                is Event.MembershipPrompt -> startMembershipPurchase()

                is Event.InfoBanner -> {
                    showMessageBar(IconMessage(message = getString(event.messageResId), Type.PLAIN))
                }

                is Event.FocusField -> focusField(event.field)
                is Event.ErrorBanner -> {
                    val message = event.message ?: getString(R.string.something_went_wrong)
                    showMessageBar(IconMessage(message = message, Type.ERROR))
                }

                is Event.EnvironmentBanner -> showMessageBar(
                    message = ImageMessage(event.message, ImageMessage.Shape.ROUND, Uri.parse(event.imageUrl)),
                    forceToShow = true
                )

                is Event.RewardBanner -> {
                    showMessageBar(
                        message = IconMessage(
                            message = event.message,
                            type = Type.REWARD
                        ),
                        forceToShow = true
                    )
                }

                is Event.ShowReviewFlow -> navigateToReviewBuyerFlow(false)
                is Event.ShowContent -> {
                    // The fade-in runs after a delay tied to the lifecycle. The finishing or
                    // destroyed check skips animating a screen that is already closing.
                    delayOnLifecycle(SHOW_CONTENT_DELAY) {
                        if (!isFinishing && !isDestroyed) {
                            binding.scrollView.animate().apply {
                                duration = SHOW_CONTENT_ANIM_DURATION
                                alpha(ALPHA_MAX)
                            }.start()
                        }
                    }
                    // Records in Sentry whether this session is an edit or a create.
                    Sentry.addBreadcrumb("CreateEditTiseActivity - IsEditFlow: ${viewModel.isEditFlow()}")
                }

                is Event.NavigatePreview -> navigatePreview()
                is Event.UpdateNextActionState -> changeStateOfActionButtons(event.enabled)
                else -> {}
            }
        }

        // While progress is true, the window ignores touches and the spinner shows.
        viewModel.progressState.observe(this) { state ->
            disableTouchWindow(state)
            binding.progressBar.visibility = if (state) VISIBLE else GONE
        }

        // A message is shown as an error banner. Non-null data means the save went through: in
        // edit mode the updated ad goes back with RESULT_OK under EXTRA_UPDATED_AD; in create mode
        // the published screen opens. Either way the screen finishes.
        viewModel.adCreateEvent.observe(this) {
            val message = it.message
            if (message != null) {
                showMessageBar(IconMessage(message = message, type = IconMessage.Type.ERROR))
            }
            val data = it.data
            if (data != null) {
                viewModel.onAdCreated()
                if (viewModel.isEditFlow()) {
                    val intent = Intent().apply {
                        putExtra(
                            EXTRA_UPDATED_AD,
                            data
                        )
                    }
                    setResult(RESULT_OK, intent)
                } else {
                    showAdvertPublished(data)
                }
                finish()
            }
            // The spinner and the action buttons follow the loading flag. For example, loading =
            // true shows the spinner and disables the buttons.
            binding.progressBar.visibility = if (it.loading) VISIBLE else GONE
            changeStateOfActionButtons(!it.loading)
        }

        viewModel.bottomActionsState.observe(this) { state ->
            binding.vBottomActions.updateWith(state)
        }
        binding.vBottomActions.registerCallback(bottomActionsCallback)

        // Promotion is possible only when the view model holds an old advert. That advert is
        // passed to the promo screen.
        binding.vAdStats.setDelegate(object : EditStatContainer.Delegate {
            override fun onPromoteAdvertClicked() {
                viewModel.oldAdvert?.let { oldAd ->
                    startActivity(
                        Intent(this@CreateEditTiseActivity, PromoPackageActivity::class.java)
                            .apply { putExtra("_tise", oldAd) }
                    )
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                }
            }
        })
    }

    /**
     * After the base class shows the confirmation, the member badge is removed from the media
     * section.
     */
    override fun showMembershipConfirmation() {
        super.showMembershipConfirmation()
        binding.vMedia.removeMemberBadge()
    }

    /**
     * The player is created on resume and released on pause, so it holds resources only while the
     * screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        binding.vMedia.initPlayer()
    }

    override fun onPause() {
        super.onPause()
        binding.vMedia.releasePlayer()
    }

    /**
     * super is not called, so back does not close the screen directly; closing happens in
     * finishFlow after the draft check.
     */
    override fun onBackPressed() {
        checkIfNeedsToSaveDraft()
    }

    /**
     * In edit mode the next action lives in the toolbar. In create mode it lives in the bottom
     * actions.
     */
    private fun changeStateOfActionButtons(isEnabled: Boolean) {
        if (viewModel.isEditFlow()) {
            binding.vToolbar.setNextActionEnabled(isEnabled)
        } else {
            binding.vBottomActions.updateEnabledState(isEnabled)
        }
    }

    /**
     * The preview gets a snapshot of the whole ad data. Its result is handled by
     * resultPreviewTise.
     */
    private fun navigatePreview() {
        val intent = Intent(this, CreateEditPreviewTiseActivity::class.java).apply {
            putExtra("_create_edit_data", viewModel.getAdData())
        }
        resultPreviewTise.launch(intent)
    }

    /**
     * Nothing opens when the view model returns no short id.
     */
    private fun navigateToReviewBuyerFlow(openedByUser: Boolean) {
        viewModel.getAdShortId()?.let { adShortId ->
            Intent(this, ReviewUserFlowActivity::class.java).apply {
                putExtra("_ad_short_id", adShortId)
                putExtra("_flow_opened_by_user", openedByUser)
                resultReviewBuyer.launch(this)
            }
        }
    }

    /**
     * Finishing here means going back from the published screen does not return to the form.
     */
    private fun showAdvertPublished(advert: Advert) {
        startActivity(
            Intent(this, AdvertPublishedActivity::class.java).apply {
                putExtra("_advert", advert)
            }
        )
        finish()
    }

    private fun focusField(field: AdvertField) {
        // The focus request passes up the view tree to the scroll view, which scrolls the
        // requested container into view. Fields missing from the map do nothing.
        fieldToViewMap[field]?.let { view ->
            view.parent.requestChildFocus(view, view)
        }
    }

    /**
     * Forced banners, used for environment and reward messages, skip the gate. For example, an
     * error banner followed by a plain one within 3 seconds drops the plain one. The click handler
     * and the timeout handler both clear the flag before calling the caller's handler.
     */
    private fun showMessageBar(message: Message, onClick: (() -> Unit)? = null, onTimeout: (() -> Unit)? = null, duration: Long = 3_000L, forceToShow: Boolean = false) {
        if (showingWarningBanner && !forceToShow) return

        showingWarningBanner = true
        messageBar.show(
            message,
            findViewById<ViewGroup>(android.R.id.content),
            duration,
            {
                showingWarningBanner = false
                onClick?.invoke()
            },
            {
                showingWarningBanner = false
                onTimeout?.invoke()
            }
        )
    }

    /**
     * Every container gets the same view model. This runs before any listener or observer is set,
     * so their callbacks find the view model attached.
     */
    private fun attachViewModelToContainers() {
        binding.vExtraDetails.setViewModel(viewModel)
        binding.vDescription.setViewModel(viewModel)
        binding.vTitleDetails.setViewModel(viewModel)
        binding.vPriceDetails.setViewModel(viewModel)
        binding.vLocationDetails.setViewModel(viewModel)
        binding.vMedia.setViewModel(viewModel)
        binding.vAdStats.setViewModel(viewModel)
        binding.vShippingSizes.setViewModel(viewModel)
        binding.vMeet.setViewModel(viewModel)
    }

    /**
     * The view model decides whether a prompt is needed. "Continue editing" keeps the screen open,
     * "No" deletes the saved draft and closes, and "Yes" saves the draft and closes. With no
     * prompt needed, the screen closes at once.
     */
    private fun checkIfNeedsToSaveDraft() {
        if (viewModel.checkIfNeedsToSaveDraft()) {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.prompt_save_tise_as_draft))
                .setNeutralButton(R.string.continue_editing) { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    viewModel.removeSavedDraft()
                    dialog.dismiss()
                    finishFlow()
                }
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    viewModel.saveDraft()
                    dialog.dismiss()
                    finishFlow()
                }
                .show()
        } else {
            finishFlow()
        }
    }

    private fun finishFlow() {
        finish()
        // Called after finish so that the screen leaves with the exit-from-top animation and no
        // enter animation.
        overridePendingTransition(0, R.anim.exit_from_top)
    }

    /**
     * Both the back animation and the close button are on by default. The web view slides up over
     * the form.
     */
    private fun openWebLink(url: String, addBackwardAnim: Boolean = true, isCloseButtonShowed: Boolean = true) {
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("_url", url)
            putExtra("backAnimation", addBackwardAnim)
            putExtra("close_button_enabled", isCloseButtonShowed)
            startActivity(this)
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.nothing)
        }
    }
}

// Reads a parcelable extra with the typed API on Android 13+ and the legacy API below it.
private inline fun <reified T : Parcelable> Intent.getParcelableExtraConversion(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        // The legacy call returns an untyped Parcelable. The as? cast turns a type mismatch into
        // null instead of an exception.
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }

// Reads a parcelable list extra with the typed API on Android 13+ and the legacy API below it.
private inline fun <reified T : Parcelable> Intent.getParcelableArrayListExtraConversion(key: String): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayListExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayListExtra<T>(key)
    }
