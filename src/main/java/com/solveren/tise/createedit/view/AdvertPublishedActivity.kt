/*
 * Shows the confirmation screen after an advert is published, using the Advert passed in the
 * launching intent. If no Advert can be read, the activity finishes straight away. Otherwise it
 * fills in the subtitle and cover image and wires four buttons: go to the home feed, share a link,
 * create another advert, or open the promotion screen. The promotion screen is started through a
 * result launcher, and any notification text it returns is shown in a message bar. Back press
 * follows the same route as the home-feed button.
 */
package com.solveren.tise.createedit.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.activities.PromoPackageActivity
import com.solveren.tise.databinding.ActivityAdvertPublishedBinding
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.homefeed.view.HomeActivity
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.utils.GlideWrapper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class AdvertPublishedActivity :
    Hilt_AdvertPublishedActivity() {

    /**
     * Registered as a field initializer because result launchers must exist before the activity
     * starts. Only a result carrying "_notification" shows anything.
     */
    private val resultPromoteAdLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            if (data?.hasExtra("_notification") == true) {
                val notification =
                    data.getStringExtra("_notification")
                val coordinatorLayout = this.findViewById<View>(android.R.id.content)
                ExtensionUtils.showNotificationInMessageBar(this, notification, coordinatorLayout as ViewGroup)
            }
        }
    private lateinit var binding: ActivityAdvertPublishedBinding
    private lateinit var advert: Advert

    companion object {
        const val EXTRA_ADVERT = "_advert"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdvertPublishedBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        if (intent != null) {
            // API 33 and above use the typed getter; older versions use the deprecated one with a
            // safe cast, so a value of the wrong type becomes null.
            val advert: Advert? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_ADVERT, Advert::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_ADVERT) as? Advert
            }

            if (advert != null){
                this.advert = advert

                val spannableString = SpannableString(getString(R.string.create_tiseposted__subtitle))
                val textToHighlight = "40%"
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.accent))
                // If the subtitle does not contain "40%", indexOf gives -1 and no span is set. For
                // example, "Save 40% now" gives start 5 and end 8.
                val startIndex = getString(R.string.create_tiseposted__subtitle).indexOf(textToHighlight)
                val endIndex = startIndex + textToHighlight.length

                if (startIndex != -1) {
                    spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                binding.subtitleTisePosted.text = spannableString

                val requestBuilder = GlideWrapper.with(this)
                    ?.load(this.advert.imageSets.first().original)
                requestBuilder?.into(binding.adCover)

                binding.btnDiscover.setOnClickListener {
                    sprigTracker.track("Created Advert")
                    openDiscover()
                }

                binding.btnShare.setOnClickListener {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, getShareUrlForAd(this@AdvertPublishedActivity.advert))
                        type = "text/plain"
                    }

                    val shareIntent = Intent.createChooser(sendIntent, null)
                    startActivity(shareIntent)
                }

                binding.btnNew.setOnClickListener {
                    val intent = Intent(this, CreateEditTiseActivity::class.java)
                    startActivity(intent)
                    finish() // Close the current activity
                }

                binding.btnPromote.setOnClickListener {
                    val intent = Intent(this, PromoPackageActivity::class.java)
                    intent.putExtra("_tise", this.advert)
                    resultPromoteAdLauncher.launch(intent)
                    // Swaps the default transition for a slide-in from the right.
                    this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                }

                // Returning here skips the finish() below, which runs only when there is no intent
                // or no readable Advert.
                return
            }
        }

        finish()
    }

    private fun openDiscover() {
        val intent = Intent(this, HomeActivity::class.java)
        // Tells HomeActivity that an advert was just created and hands it the advert. CLEAR_TOP
        // drops any activities above an existing HomeActivity.
        intent.putExtra("_tise_created", true)
        intent.putExtra("_new_tise", advert)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Back goes to the home feed rather than to the screen below this one.
     */
    override fun onBackPressed() = openDiscover()

    private fun getShareUrlForAd(ad: Advert ): String {
        // The share link is the fixed prefix followed by the advert's shortId.
        return "https://marketplace.example/t/" + ad.shortId
    }
}
