/*
 * Runs a multi-step onboarding flow: OnboardViewModel decides which step is current, and this
 * activity only draws that step and sends user input back. Launch extras give the view model its
 * sign-up data, and an optional flag limits the steps to gender and birthday, before init starts
 * the flow. Button taps and back presses go to the view model. Its LiveData streams come back here
 * to swap the step fragment, toggle the buttons, show errors, open the photo cropper, delete media
 * or queue an upload. When the finish stream fires, the activity sets RESULT_OK only if the value
 * is true, and finishes either way.
 */
package com.solveren.tise.onboard.view

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import com.solveren.tise.R
import com.solveren.tise.background.FileUploadWorker
import com.solveren.tise.contracts.ContractPhotoEditor
import com.solveren.tise.databinding.ActivityOnboardBinding
import com.solveren.tise.domain.model.auth.FbAuthResponse
import com.solveren.tise.domain.model.auth.SMSCodeData
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.onboard.view.fragments.BrandPreferenceFragment
import com.solveren.tise.onboard.view.fragments.CategoryPreferenceFragment
import com.solveren.tise.onboard.view.fragments.DobFragment
import com.solveren.tise.onboard.view.fragments.GenderPreferenceFragment
import com.solveren.tise.onboard.view.fragments.ProfileInfoFragment
import com.solveren.tise.onboard.view.fragments.ProfilePictureUploadFragment
import com.solveren.tise.onboard.view.fragments.SizePreferenceFragment
import com.solveren.tise.onboard.viewmodel.OnboardViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint(AppCompatActivity::class)
class OnboardActivity : Hilt_OnboardActivity(),
    DatePickerDialog.OnDateSetListener {
    private lateinit var binding: ActivityOnboardBinding
    private val viewModel: OnboardViewModel by viewModels()
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity starts. A null result is ignored. Otherwise the view model gets the crop
     * first, and the picture fragment gets it only if that fragment is attached and has a view.
     */
    private val resultCropImage =
        registerForActivityResult(ContractPhotoEditor()) { result ->
            if (result != null) {
                viewModel.onImageCropped(result)
                val fragment =
                    supportFragmentManager.findFragmentByTag(ProfilePictureUploadFragment::class.java.simpleName)
                (fragment as? ProfilePictureUploadFragment)?.takeIf { it.isAdded && it.view != null }
                    ?.setPhoto(result)
            }
        }

    /**
     * Intent extra keys read in onCreate, plus the key of the extra returned in the result intent.
     */
    companion object {
        const val EXTRA_FB_SIGN_UP = "_fb_sign_up"
        const val EXTRA_SMS_CODE_DATA = "_sms_code_data"
        const val RESULT_LOGIN_TYPE = "_login_type"
        const val EXTRA_GENDER_DOB = "_gender_dob"
    }

    /**
     * Each call replaces whatever is in the container, so only one step fragment is shown at a
     * time. The slide direction follows the view model's direction flags, and there is no
     * animation when neither flag is set. The transaction is never added to the back stack, so
     * back presses do not pop fragments and go to onBackPressed.
     */
    private fun addOrReplaceStep(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().apply {
            if (viewModel.isForwardDirection()) {
                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    0,
                    0
                )
            } else if (viewModel.isBackwardDirection()) {
                setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                    0,
                    0
                )
            }
            // The tag lets the crop callback find ProfilePictureUploadFragment again by its simple
            // class name.
            replace(R.id.fragment_container, fragment, tag)
            commit()
        }
    }

    /**
     * DatePicker and Calendar both count months from 0, so month passes through unchanged; month 0
     * and dayOfMonth 15 give the 15th of January. Only the date fields are set, so the time of day
     * stays at the current clock time.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }.also {
            viewModel.onDobPicked(Date(it.timeInMillis))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Facebook sign-up data wins. The SMS code extra is read only when the Facebook extra is
        // missing.
        intent?.getParcelableExtra<FbAuthResponse.AuthSignUp>(EXTRA_FB_SIGN_UP)?.let {
            viewModel.setFbSignUp(it)
        } ?: run {
            intent?.getParcelableExtra<SMSCodeData>(EXTRA_SMS_CODE_DATA)?.let {
                viewModel.setSMSCodeData(it)
            }
        }
        // Only a true flag narrows the flow to the gender and birthday steps; a false or missing
        // flag keeps the view model's default steps.
        intent?.getBooleanExtra(EXTRA_GENDER_DOB, false)?.let {
            if (it) viewModel.setPreferenceStep(
                listOf(OnboardViewModel.OnboardStep.GENDER, OnboardViewModel.OnboardStep.BIRTHDAY)
            )
        }

        binding.btnNext.setOnClickListener {
            viewModel.onNext()
        }

        binding.btnSkip.setOnClickListener {
            viewModel.onSkip()
        }

        // A step that can't be skipped hides the skip button. It uses GONE on the profile info
        // step, which frees its layout space, and INVISIBLE on other steps, which keeps the space.
        viewModel.canSkipCurrentStep.observe(this) { canSkip ->
            binding.btnSkip.visibility = if (canSkip) View.VISIBLE
            else if (viewModel.isCurrentStepProfileInfo()) View.GONE else View.INVISIBLE
        }

        viewModel.isFinishedWithSuccess.observe(this) {
            if (it) {
                val resultData = Intent()
                viewModel.getLoginType()?.let { type ->
                    resultData.putExtra(RESULT_LOGIN_TYPE, type)
                }
                setResult(Activity.RESULT_OK, resultData)
            }
            finish()
        }

        viewModel.canProceedToNextStep.observe(this) {
            binding.btnNext.isEnabled = it
        }

        // During a call the Next label is cleared, and the progress indicator is shown in its
        // place. Both buttons are disabled, and touches on the window are blocked until the call
        // ends.
        viewModel.isApiCallInProgress.observe(this) { inProgress ->
            if (inProgress) {
                binding.btnNext.text = null
                binding.btnNext.isEnabled = false
                binding.btnSkip.isEnabled = false
            } else {
                binding.btnNext.isEnabled = true
                binding.btnNext.text = getString(R.string.common__btn__next)
                binding.btnSkip.isEnabled = true
            }
            binding.nextProgress.isVisible = inProgress
            ExtensionUtils.disableTouchWindow(this, inProgress)
        }

        // A null error value means there is nothing to show.
        viewModel.error.observe(this) { errorMsg ->
            errorMsg ?: return@observe
            MessageBar(
                this,
                ExtensionUtils.getSafeInsetTop(this)
            ).show(
                IconMessage(
                    errorMsg,
                    IconMessage.Type.ERROR
                ),
                findViewById<ViewGroup>(android.R.id.content)
            )
        }

        // The cropper is asked for an oval crop with a 1:1 aspect ratio.
        viewModel.cropImageEvent.observe(this) { sourceUri ->
            resultCropImage.launch(
                ContractPhotoEditor.EditRequest(
                    sourceUri, ContractPhotoEditor.CropShape.OVAL, 1, 1
                )
            )
        }

        // Any step not listed here, including the profile info step, falls to the else branch and
        // shows ProfileInfoFragment. The progress bar moves to the view model's position after
        // each swap.
        viewModel.onStepChanged.observe(this) { step ->
            when (step) {
                OnboardViewModel.OnboardStep.SIZE -> {
                    addOrReplaceStep(SizePreferenceFragment.newInstance(), SizePreferenceFragment::class.java.simpleName)
                }
                OnboardViewModel.OnboardStep.BRAND -> {
                    addOrReplaceStep(BrandPreferenceFragment.newInstance("highlighted"), BrandPreferenceFragment::class.java.simpleName)
                }
                OnboardViewModel.OnboardStep.GENDER -> {
                    addOrReplaceStep(GenderPreferenceFragment.newInstance(), GenderPreferenceFragment::class.java.simpleName)
                }
                OnboardViewModel.OnboardStep.BIRTHDAY -> {
                    addOrReplaceStep(DobFragment.newInstance(), "DobPreferenceFragment")
                }
                OnboardViewModel.OnboardStep.CATEGORY -> {
                    addOrReplaceStep(CategoryPreferenceFragment.newInstance(), CategoryPreferenceFragment::class.java.simpleName)
                }
                OnboardViewModel.OnboardStep.PROFILE_PICTURE -> {
                    addOrReplaceStep(ProfilePictureUploadFragment.newInstance(), ProfilePictureUploadFragment::class.java.simpleName)
                }
                else -> {
                    addOrReplaceStep(ProfileInfoFragment.newInstance(), "UserInformationFragment")
                }
            }
            binding.stepProgressBar.setCurrentProgressStep(viewModel.getCurrentStepPosition())
        }

        // The upload runs through WorkManager, so it does not depend on this activity staying
        // alive.
        viewModel.uploadProfilePictureEvent.observe(this) { photoPath ->
            uploadImage(photoPath, "profilePicture")
        }

        viewModel.deleteImageEvent.observe(this) { imageUri ->
            ImageUtils.deleteMedia(this, imageUri.encodedPath)
        }

        // The bar is shown only when the flow has more than one step, for example when it is not
        // limited to a single step.
        viewModel.getStepCount().let {
            binding.stepProgressBar.setNumSteps(it)
            if (it > 1) binding.stepProgressBar.isVisible = true
            else binding.stepProgressBar.isGone = true
        }
        // Called last, after every observer and the step count are in place, so the first step the
        // view model emits finds the UI ready.
        viewModel.init()
    }

    /**
     * The work input carries the file path under "file_path" and the purpose under "_purpose" for
     * FileUploadWorker.
     */
    private fun uploadImage(imagePath: String, purpose: String) {
        val uploadWorkRequest: WorkRequest =
            OneTimeWorkRequestBuilder<FileUploadWorker>()
                .setInputData(
                    workDataOf(
                        "file_path" to imagePath,
                        "_purpose" to purpose
                    )
                )
                .build()
        WorkManager.getInstance(this).enqueue(uploadWorkRequest)
    }

    /**
     * super is never called. Going back is left to the view model, which can move to the previous
     * step or end the flow through its finish stream.
     */
    override fun onBackPressed() {
        viewModel.onPrevious()
    }
}
