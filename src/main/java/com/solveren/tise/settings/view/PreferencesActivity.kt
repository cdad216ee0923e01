/*
 * Shows one onboarding preference step (gender, size, category, brand or profile picture) as a
 * standalone settings screen, chosen by the "pref_type" extra. onCreate sets up the toolbar and
 * update button, subscribes to the OnboardViewModel's LiveData, then gives the view model a
 * one-step list and initializes it. The view model answers through onStepChanged, which swaps in
 * the matching fragment and sets the title. The update button calls onNext and back presses call
 * onPrevious. A successful finish sets RESULT_OK, and any finish closes the screen with a
 * slide-to-right animation.
 */
package com.solveren.tise.settings.view

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.contracts.ContractPhotoEditor
import com.solveren.tise.contracts.ContractPhotoEditor.CropShape
import com.solveren.tise.contracts.ContractPhotoEditor.EditRequest
import com.solveren.tise.databinding.ActivityPreferencesBinding
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.onboard.view.fragments.BrandPreferenceTabbedFragment
import com.solveren.tise.onboard.view.fragments.CategoryPreferenceFragment
import com.solveren.tise.onboard.view.fragments.GenderPreferenceFragment
import com.solveren.tise.onboard.view.fragments.ProfilePictureUploadFragment
import com.solveren.tise.onboard.view.fragments.SizePreferenceFragment
import com.solveren.tise.onboard.viewmodel.OnboardViewModel
import com.solveren.tise.onboard.viewmodel.OnboardViewModel.Event
import com.solveren.tise.onboard.viewmodel.OnboardViewModel.OnboardStep.BIRTHDAY
import com.solveren.tise.onboard.viewmodel.OnboardViewModel.OnboardStep.BRAND
import com.solveren.tise.onboard.viewmodel.OnboardViewModel.OnboardStep.CATEGORY
import com.solveren.tise.onboard.viewmodel.OnboardViewModel.OnboardStep.GENDER
import com.solveren.tise.onboard.viewmodel.OnboardViewModel.OnboardStep.PROFILE_PICTURE
import com.solveren.tise.onboard.viewmodel.OnboardViewModel.OnboardStep.SIZE
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class PreferencesActivity : Hilt_PreferencesActivity() {
	private lateinit var binding: ActivityPreferencesBinding
	private val viewModel: OnboardViewModel by viewModels()
	
	/**
	 * The launcher is created as a property initializer, since Activity Result API launchers must
	 * be registered before the activity starts. A null URI, as from a cancelled edit, is ignored.
	 */
	private val resultCropImage = registerForActivityResult(ContractPhotoEditor()) { uri ->
		if (uri != null) {
			viewModel.onImageCropped(uri)
			
			// The crop result is delivered to the activity and forwarded
			// to the profile picture fragment when it is shown
			val fragment =
				supportFragmentManager.findFragmentByTag("ProfilePictureUploadFragment") as? ProfilePictureUploadFragment
			// The fragment may be missing (another step is shown) or have no view, so setPhoto is
			// only called when it is attached with a live view.
			if (fragment != null && fragment.isAdded && fragment.view != null) {
				fragment.setPhoto(uri)
			}
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityPreferencesBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initContentView()
		// Observers are registered before the step is set and init is called. LiveData then hands
		// them the latest values once the activity is started.
		setObservers()
		
		
		// A missing or unrecognised "pref_type" maps to null and the screen finishes. finish()
		// does not end onCreate, so the view model is still configured and initialized afterwards.
		val prefType = intent?.getStringExtra("pref_type")
		val step = when (prefType) {
			"gender" -> listOf(GENDER)
			"size" -> listOf(SIZE)
			"category" -> listOf(CATEGORY)
			"brand" -> listOf(BRAND)
			"profile_picture" -> listOf(PROFILE_PICTURE)
			else -> null
		}
		if (step != null) {
			viewModel.setPreferenceStep(step)
		} else {
			finishActivity()
		}
		
		viewModel.setAsSettingsPreferences()
		viewModel.init()
	}
	
	private fun initContentView() {

		setSupportActionBar(binding.toolbar)
		supportActionBar?.run {
			setDisplayShowTitleEnabled(false)
			setDisplayHomeAsUpEnabled(true)
		}
		binding.btnUpdate.setOnClickListener {
			viewModel.onNext()
		}
	}
	
	private fun setObservers() {
		// This observer and the progress observer both write btnUpdate.isEnabled, so whichever
		// emits last decides the button state.
		viewModel.canProceedToNextStep.observe(this) { enabled ->
			binding.btnUpdate.isEnabled = enabled
		}
		
		viewModel.isApiCallInProgress.observe(this) { isInProgress ->
			binding.btnUpdate.isEnabled = !isInProgress
			binding.nextProgress.visibility = if (isInProgress) View.VISIBLE else View.GONE
			// Touches on the whole window are blocked while a call runs.
			ExtensionUtils.disableTouchWindow(this, isInProgress)
		}
		
		// Each crop request asks for an oval, square (1:1) crop.
		viewModel.cropImageEvent.observe(this) { uri ->
			resultCropImage.launch(
				EditRequest(
					uri,
					shape = CropShape.OVAL,
					aspectX = 1,
					aspectY = 1
				)
			)
		}
		
		viewModel.error.observe(this) {
			// A null error posts no message bar.
			if (it == null) {
				return@observe
			}
			
			val messageBar = MessageBar(this, ExtensionUtils.getSafeInsetTop(this))
			messageBar.show(
				IconMessage(it, IconMessage.Type.ERROR), findViewById<ViewGroup>(android.R.id.content)
			)
		}
		viewModel.onStepChanged.observe(this) {
			when (it) {
				
				SIZE -> {
					addOrReplaceStep(
						SizePreferenceFragment.newInstance(), "SizePreferenceFragment"
					)
				}
				
				BRAND -> {
					// The brand tab comes from a nested "_extras" bundle and is null when either
					// the bundle or the key is missing.
					val focusedTab = intent?.getBundleExtra("_extras")?.getString("focused_tab")
					addOrReplaceStep(
					BrandPreferenceTabbedFragment.newInstance(focusedTab),
					"BrandPreferenceTabbed"
				)}
				
				GENDER -> {
					addOrReplaceStep(
						GenderPreferenceFragment.newInstance(), "GenderPreferenceFragment"
					)
				}
				
				CATEGORY -> {
					addOrReplaceStep(
						CategoryPreferenceFragment.newInstance(),
						"CategoryPreferenceFragment"
					)
				}
				
				PROFILE_PICTURE -> {
					// This tag must match the one the crop callback looks up, or cropped photos
					// never reach the fragment.
					addOrReplaceStep(
						ProfilePictureUploadFragment.newInstance(),
						"ProfilePictureUploadFragment"
					)
				}
				
				else -> {}
				
			}
			// The title is updated for every step, including BIRTHDAY, which adds no fragment.
			updateTitle(it)
		}
		
		viewModel.isFinishedWithSuccess.observe(this) {
			// On false the result is left unset, so the caller gets the default RESULT_CANCELED.
			if (it) {
				setResult(Activity.RESULT_OK)
			}
			finishActivity()
		}
		
		viewModel.event.observe(this) { event ->
			when (event) {
				is Event.Warning -> {
					// Choosing yes calls onPrevious(true), and no only dismisses the dialog.
					AlertDialog.Builder(this).setMessage(event.message)
						.setPositiveButton(R.string.yes) { _, _ ->
							viewModel.onPrevious(true)
						}.setNegativeButton(R.string.no) { dialog, _ ->
							dialog.dismiss()
						}.show()
				}
				else -> {}
			}
		}
	}
	
	private fun updateTitle(data: OnboardViewModel.OnboardStep) {
		binding.toolbar.title = when (data) {
			SIZE -> getString(R.string.settings_preferences__sizes__title)
			GENDER -> getString(R.string.settings_preferences__gender__title)
			BIRTHDAY -> getString(R.string.date_of_birth)
			CATEGORY -> getString(R.string.settings_preferences__categories__title)
			PROFILE_PICTURE -> getString(R.string.settings_account__profile_picture__title)
			else -> null
		}
	}
	
	private fun addOrReplaceStep(fragment: Fragment, tag: String) {
		
		val transaction = supportFragmentManager.beginTransaction()
		// The slide direction follows the view model's navigation direction. With neither
		// direction, the default transition is used. Pop animations are 0 because nothing is added
		// to the back stack.
		if (viewModel.isForwardDirection()) {
			transaction.setCustomAnimations(
				R.anim.enter_from_right, R.anim.exit_to_left, 0, 0
			)
		} else if (viewModel.isBackwardDirection()) {
			transaction.setCustomAnimations(
				R.anim.enter_from_left, R.anim.exit_to_right, 0, 0
			)
		}
		transaction.replace(R.id.fragment_container, fragment, tag)
		transaction.commit()
	}
	
	override fun onBackPressed() {
		// super is not called, so the view model alone decides what back does.
		viewModel.onPrevious()
	}
	
	private fun finishActivity() {
		finish()
		
		// The animation is applied right after finish() so the closing screen slides out to the
		// right.
		overridePendingTransition(
			R.anim.enter_from_left, R.anim.exit_to_right
		)
	}
}
