/*
 * Hosts the sign-in and sign-up screens over a looping, blurred background video. AuthFragment is
 * committed first, and view-model events then swap in further fragments through replaceFragment,
 * each pushed onto the back stack. A back-stack listener switches between the logo and title
 * (empty stack) and the blurred overlay (one or more entries), and also shows or hides the back
 * button. Success events either finish straight away with RESULT_OK or start OnboardActivity,
 * whose OK result is passed on the same way. The player is built in onResume and released in
 * onPause.
 */
package com.solveren.tise.auth.view

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.auth.view.fragments.AuthFragment
import com.solveren.tise.auth.view.fragments.AuthOptionPickerFragment
import com.solveren.tise.auth.view.fragments.PhoneNumberInputFragment
import com.solveren.tise.auth.view.fragments.SignInFragment
import com.solveren.tise.auth.view.fragments.VerifyPhoneFragment
import com.solveren.tise.auth.viewmodel.AuthViewModel
import com.solveren.tise.auth.viewmodel.PhoneVerificationViewModel
import com.solveren.tise.auth.viewmodel.SignInViewModel
import com.solveren.tise.databinding.ActivityAuthBinding
import com.solveren.tise.domain.model.auth.SMSCodeData
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.hideSystemUI
import com.solveren.tise.onboard.view.OnboardActivity
import com.solveren.tise.utils.SoftInputAssist
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.blurry.Blurry

/**
 * Hilt generates Hilt_AuthActivity on top of BaseAppCompatActivity, which is why the class extends
 * the generated name.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class AuthActivity : Hilt_AuthActivity() {
    companion object {
        const val NEXT_ACTION_SIGN_UP = "signup"
    }

    private lateinit var binding: ActivityAuthBinding

    private val viewModel: AuthViewModel by viewModels()

    private val signInViewModel: SignInViewModel by viewModels()

    private val phoneVerificationViewModel: PhoneVerificationViewModel by viewModels()

    /**
     * Null from onPause until the next onResume, so nothing may touch it in between.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Built once per activity and reused by every initPlayer call. The raw resource is opened and
     * closed up front so its resolved uri is known, and the factory hands that same source to the
     * player on every read. The value is null when no uri resolves.
     */
    private val mediaSource by lazy {
        val rawDataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(com.solveren.tise.R.raw.onboard_video))
        val rawDataSource = RawResourceDataSource(this)
        rawDataSource.open(rawDataSpec)
        val resolvedUri = rawDataSource.uri
        rawDataSource.close()
        resolvedUri?.let { rawDataSourceUri ->
            val dataSourceFactory = DataSource.Factory { rawDataSource }
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(rawDataSourceUri))
        }
    }

    /**
     * Built on first use, in onPause or in the delayed onResume callback, and both run after
     * onCreate has set the content view.
     */
    private val softInputAssist: SoftInputAssist by lazy {
        SoftInputAssist(this.findViewById(android.R.id.content))
    }

    /**
     * Set to false once phone verification succeeds and never set back here. It then blocks
     * onBackPressed and keeps the back button hidden.
     */
    private var canGoBack = true

    /**
     * Clearing the field makes the next initPlayer build a fresh player instead of reusing a
     * released one.
     */
    private fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * A new player is built on each resume, but the lazy mediaSource is shared by all of them. If
     * mediaSource is null, the player is prepared with no media and shows nothing.
     */
    private fun initPlayer() {
        exoPlayer = ExoPlayer.Builder(applicationContext).build()
        exoPlayer?.run {
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            playWhenReady = true
            prepare()
            mediaSource?.let {
                setMediaSource(it)
                prepare()
            }
            repeatMode = Player.REPEAT_MODE_ALL
        }
        binding.playerView.player = exoPlayer
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A missing "_login_type" extra becomes the text "null" through
     * toString().
     */
    private val resultPreferencesFlowLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                onSignInSuccess(result.data?.getStringExtra("_login_type").toString())
        }

    /**
     * Marks the user as logged in, hands the login type back to the caller and closes the
     * activity. Called for direct sign-in, Facebook login and OK results from OnboardActivity.
     */
    private fun onSignInSuccess(loginType: String) {
        viewModel.setUserLoggedIn(true)
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("_login_type", loginType)
        })
        finish()
    }

    /**
     * Does nothing once the activity is finishing or destroyed. With clearBackStack, popping with
     * a null name and INCLUSIVE removes every entry, so only the AuthFragment from onCreate sits
     * below the new fragment. commitAllowingStateLoss lets the swap go through after state is
     * saved, but such a transaction is not restored.
     */
    private fun replaceFragment(tag: String, fragment: Fragment, clearBackStack: Boolean = false) {
        if (!isFinishing && !isDestroyed) {
            if (clearBackStack) {
                supportFragmentManager.popBackStack(
                    null, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_from_bottom,
                    R.anim.nothing,
                    R.anim.slide_in_from_bottom,
                    R.anim.slide_out_from_top
                )
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The blur needs a measured view, so it waits for the first layout where blurLayout has a
     * nonzero height. The listener is removed before blurring so the blur runs only once. Blurry
     * then fades in a dark-tinted blurred overlay onto blurLayout over 500 ms.
     */
    private fun setupOnboardVideo() {
        binding.apply {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            playerView.useController = false
            playerView.setControllerAutoShow(false)

            blurLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (blurLayout.height > 0) {
                        blurLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        Blurry.with(this@AuthActivity)
                            .radius(10)
                            .sampling(8)
                            .color(Color.argb(230, 0, 0, 0))
                            .async()
                            .animate(500)
                            .onto(blurLayout)
                    }
                }
            })
        }
    }

    /**
     * Adds the inset to the current top margin, so every call adds to it again. With a 16 px
     * margin and a 24 px inset, one call gives 40 and a second call gives 64.
     */
    override fun applySafeInsetTop(safeInsetTop: Int) {
        val logoLayout = binding.icTiseLogo.layoutParams as MarginLayoutParams
        logoLayout.setMargins(
            logoLayout.leftMargin,
            logoLayout.topMargin + safeInsetTop,
            logoLayout.rightMargin,
            logoLayout.bottomMargin,
        )
        binding.icTiseLogo.layoutParams = logoLayout
    }

    override fun shouldShowPayoutStatus() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideSystemUI(window, binding.root)

        setupOnboardVideo()

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // Requires layoutParent to carry a LayoutTransition. CHANGING is turned off after each
        // transition ends, and onBackPressed turns it on only just before popping, so resize
        // animation runs only on back navigation.
        binding.layoutParent.layoutTransition.addTransitionListener(object :
            LayoutTransition.TransitionListener {
            override fun startTransition(
                transition: LayoutTransition?,
                container: ViewGroup?,
                view: View?,
                transitionType: Int,
            ) {

            }

            override fun endTransition(
                transition: LayoutTransition?,
                container: ViewGroup?,
                view: View?,
                transitionType: Int,
            ) {
                binding.layoutParent.layoutTransition.disableTransitionType(LayoutTransition.CHANGING)
            }
        })

        signInViewModel.signInSuccessEvent.observe(this) {
            onSignInSuccess(it.type)
        }

        viewModel.continueSignUpEvent.observe(this) {
            replaceFragment("PhoneNumberInputFragment", PhoneNumberInputFragment.newInstance())
        }

        viewModel.continueSignInEvent.observe(this) {
            // Shares the "PhoneLoginFragment" tag with the phone-login event below but gets an
            // empty Bundle, so no number is filled in.
            replaceFragment("PhoneLoginFragment", SignInFragment.newInstance(Bundle()))
        }

        viewModel.fbLoginSuccessEvent.observe(this) {
            onSignInSuccess("facebook")
        }

        // Facebook auth without a completed login goes through OnboardActivity with the
        // "_fb_sign_up" payload. Its OK result comes back through resultPreferencesFlowLauncher.
        viewModel.fbAuthSuccessEvent.observe(this) {
            resultPreferencesFlowLauncher.launch(
                Intent(
                    this,
                    OnboardActivity::class.java
                ).apply {
                    putExtra("_fb_sign_up", it)
                }
            )
        }

        viewModel.continueWithPhoneOrEmailEvent.observe(this) {
            replaceFragment(
                "AuthOptionPickerFragment",
                AuthOptionPickerFragment.newInstance()
            )
        }

        phoneVerificationViewModel.phoneVerificationEvent.observe(this) {
            replaceFragment(
                "VerifyPhoneFragment",
                VerifyPhoneFragment.newInstance(it)
            )
        }

        // Clears the whole stack so back from this sign-in screen goes to AuthFragment, not
        // through the verification screens.
        phoneVerificationViewModel.phoneVerificationLoginEvent.observe(this) {
            replaceFragment(
                "PhoneLoginFragment",
                SignInFragment.newInstance(
                    Bundle().apply {
                        putString("phone_number", it.phoneNumber)
                        putString("phone_country_code", it.phoneCC)
                    }
                ),
                clearBackStack = true
            )
        }

        // Back is disabled before the launch, so after verification the user cannot return into
        // the phone flow from here. SMSCodeData pairs the code id with its secret for
        // OnboardActivity.
        phoneVerificationViewModel.phoneVerificationSuccessEvent.observe(this) {
            canGoBack = false
            resultPreferencesFlowLauncher.launch(
                Intent(
                    this,
                    OnboardActivity::class.java
                ).apply {
                    putExtra(
                        "_sms_code_data",
                        SMSCodeData(
                            it.phoneVerification.SMSCodeID,
                            it.SMSCodeSecret
                        )
                    )
                }
            )
        }

        // Added without a back-stack entry, so a count of 0 means AuthFragment is the one showing.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                AuthFragment.newInstance(),
                "AuthFragment",
            )
            .commit()

        // For example, after PhoneNumberInputFragment is pushed the count is 1: the logo and title
        // hide, the blur shows, and the back button appears unless canGoBack is false.
        supportFragmentManager.addOnBackStackChangedListener {
            binding.btnBack.let {
                it.visibility = if (!canGoBack ||
                    supportFragmentManager.backStackEntryCount <= 0
                ) View.GONE else View.VISIBLE
            }
            if (supportFragmentManager.backStackEntryCount > 0) {
                binding.apply {
                    icTiseLogo.visibility = View.GONE
                    lblOnboardTitle.visibility = View.GONE
                    blurLayout.visibility = View.VISIBLE
                }
            } else {
                binding.apply {
                    icTiseLogo.visibility = View.VISIBLE
                    lblOnboardTitle.visibility = View.VISIBLE
                    blurLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system bars again whenever the window regains focus, since dialogs or the
        // keyboard can bring them back.
        if (hasFocus) hideSystemUI(window, binding.root)
    }

    override fun onPause() {
        super.onPause()
        // Paired with initPlayer in onResume, so only a visible activity holds a player.
        releasePlayer()
        softInputAssist.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        softInputAssist.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        initPlayer()
        // The soft-input helper resumes only after the 500 value passed to delayOnLifecycle, not
        // at once with the player.
        delayOnLifecycle(binding.layoutParent, 500) {
            softInputAssist.onResume()
        }
    }

    override fun onBackPressed() {
        // When blocked, the press is dropped entirely, not passed to super.
        if (!canGoBack) return
        if (supportFragmentManager.backStackEntryCount > 0) {
            binding.layoutParent.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            super.onBackPressed()
        } else super.finishAffinity()
    }
}
