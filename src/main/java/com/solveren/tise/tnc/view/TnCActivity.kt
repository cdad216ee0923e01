/*
 * Shows terms and conditions on a screen with a self-advancing image carousel, a list of consent
 * toggles, link labels and an approve button. Terms data arrives from TnCViewModel's LiveData and
 * fills the consent list and the links. Each toggle goes to the view model right away. The approve
 * button is enabled only while every non-optional consent is approved. Approval and consent
 * results come back through the view model's event stream, which restores the UI or reverts a
 * failed toggle. When the intent action is "_mandatory", push banners and push opens are
 * suppressed, and back closes the whole task.
 */
package com.solveren.tise.tnc.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.ConsentsListAdapterDelegate
import com.solveren.tise.adapters.delegates.TermsImageGalleryListAdapterDelegate
import com.solveren.tise.databinding.ActivityTncBinding
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.domain.model.tnc.TnC
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.tnc.viewmodel.TnCViewModel
import com.solveren.tise.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class TnCActivity : Hilt_TnCActivity() {

    companion object {
        /**
         * This is in milliseconds and is used both for the first post and for every repost by the
         * runnable.
         */
        const val DELAY_BETWEEN_IMAGE_SWITCHING = 2500L
    }

    /**
     * It is internal so TnCImageSwitchRunnable can reach tncImages.
     */
    internal lateinit var binding: ActivityTncBinding
    private val tncViewModel by viewModels<TnCViewModel>()
    /**
     * The consent list adapter. Its lazy init pulls in the lazily created delegatesManager below,
     * which gets its delegate in onCreate.
     */
    private val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }
    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    /**
     * Bound to the main looper, so the runnable scrolls views on the UI thread.
     */
    internal val imageSwitchHandler = Handler(Looper.getMainLooper())
    /**
     * It starts one below the middle, so the first increment lands on Integer.MAX_VALUE / 2, the
     * position scrolled to in onCreate.
     */
    internal var currentImageIndex = (Integer.MAX_VALUE / 2) - 1
    private val runnable by lazy { TnCImageSwitchRunnable(this) }

    override fun shouldShowPayoutStatus() = false

    /**
     * In "_mandatory" mode no in-app push banner is shown.
     */
    override fun shouldShowInAppPushBanner() = intent.action != "_mandatory"
    override fun onOpenPushMsg(pushPayload: PushPayload) {
        if ("_mandatory" == intent.action) return
        super.onOpenPushMsg(pushPayload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTncBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toggling a consent updates the item in place, sends it to the view model, and then
        // re-checks the approve button. For example, if the items are [required approved, optional
        // not approved], the button is enabled. A null item list disables it. The cast assumes
        // every item is a TnC.Consent.
        delegatesManager.addDelegate(
                ConsentsListAdapterDelegate(object : ConsentsListAdapterDelegate.Callback {
                    override fun onUpdateConsentApproval(adapterPosition: Int, approved: Boolean) {
                        val consent = adapter.getItem(adapterPosition)
                        if (consent is TnC.Consent) {
                            consent.approved = approved
                            putConsentApproval(consent)

                            val isAllConsentsAccepted = adapter.items?.all {
                                (it as TnC.Consent).let {
                                    if (it.optional) true
                                    else it.approved
                                }
                            } ?: false
                            binding.btnApproveTnc.isEnabled = isAllConsentsAccepted
                        }
                    }
                })
        )
        binding.tncConsents.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Nested scrolling is disabled here.
        binding.tncConsents.setNestedScrollingEnabled(false)
        binding.tncConsents.adapter = adapter

        // This local delegatesManager shadows the field, so the gallery gets its own manager,
        // separate from the consent list.
        val images = arrayListOf(R.drawable.ic_terms_image_1, R.drawable.ic_terms_image_2, R.drawable.ic_terms_image_3)
        val delegatesManager = AdapterDelegatesManager<List<Any>>().apply {
            addDelegate(TermsImageGalleryListAdapterDelegate(images.size))
        }
        val gallery = TermsGalleryAdapter(delegatesManager)
        binding.tncImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tncImages.adapter = gallery
        gallery.addItems(images)
        // Snaps the horizontal list so one image settles per swipe or scroll.
        PagerSnapHelper().run {
            attachToRecyclerView(binding.tncImages)
        }
        // Posted so the scroll runs once the view is laid out. Starting in the middle of the huge
        // item count leaves room in both directions, and the automatic switching starts from here.
        binding.tncImages.post {
            binding.tncImages.scrollToPosition(Integer.MAX_VALUE / 2)
            imageSwitchHandler.postDelayed(runnable, DELAY_BETWEEN_IMAGE_SWITCHING)
        }
        binding.btnApproveTnc.setOnClickListener { putTncApproval() }

        getTnC()
        // Approval events undo the disabled button, the progress spinner and the untouchable
        // window set by putTncApproval.
        tncViewModel.event.observe(this) { event ->
            binding.apply {
                when (event) {
                    is TnCViewModel.Event.ApprovalSuccess -> {
                        btnApproveTnc.isEnabled = false
                        approvalProgress.visibility = View.GONE
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        deliverResult()
                    }

                    is TnCViewModel.Event.ApprovalError -> {
                        btnApproveTnc.isEnabled = true
                        approvalProgress.visibility = View.GONE
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                        showErrorMessageBar(
                                event.msg ?: getString(R.string.something_went_wrong)
                        )
                    }

                    is TnCViewModel.Event.ConsentSuccess -> {
                        // no-op
                    }

                    is TnCViewModel.Event.ConsentError -> {
                        // The consent failed on the server, so the local toggle is flipped back
                        // and the row is refreshed. For example, a required consent switched on
                        // becomes unapproved again, and the check below disables the button.
                        event.consent.apply {
                            approved = !approved
                            adapter.updateItem(this)
                        }
                        btnApproveTnc.isEnabled = adapter.items?.all {
                            (it as TnC.Consent).let {
                                if (it.optional) true
                                else it.approved
                            }
                        } ?: false

                        showErrorMessageBar(
                                event.msg ?: getString(R.string.something_went_wrong)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-reposting runnable, which would otherwise keep scheduling itself on the
        // main looper.
        imageSwitchHandler.removeCallbacks(runnable)
    }

    override fun onBackPressed() {
        // In "_mandatory" mode, back finishes this activity and every activity below it in the
        // task instead of returning a result.
        if ("_mandatory" == intent.action) {
            finishAffinity()
        } else deliverResult()
    }

    /**
     * It reports RESULT_OK whenever it runs, including after a plain back press outside
     * "_mandatory" mode.
     */
    private fun deliverResult() {
        setResult(RESULT_OK)
        super.onBackPressed()
        overridePendingTransition(0, R.anim.exit_from_top)
    }

    private fun putTncApproval() {
        binding.btnApproveTnc.isEnabled = false
        binding.approvalProgress.visibility = View.VISIBLE
        // The window ignores touches until an approval event clears this flag.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        tncViewModel.putTncApproval()
    }

    private fun putConsentApproval(consent: TnC.Consent) = tncViewModel.putConsent(consent)

    private fun getTnC() {
        // The observer runs on each emission. It fills the title, subtitle, consents and one text
        // view per link, then sets the initial button state.
        tncViewModel.getTnCLiveData().observe(this) { tnc ->
            binding.tncTitle.text = tnc.title
            binding.tncSubtitle.text = tnc.subtitle
            adapter.addItems(tnc.consents)
            tnc.links?.forEach { link ->
                // programmatically construct `AppCompatTextView`
                this@TnCActivity.run {
                    AppCompatTextView(this).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._12ssp))
                        setTextColor(ContextCompat.getColor(this@run, R.color.accent))
                        includeFontPadding = false
                        setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen._6sdp))
                        text = link.title
                        gravity = Gravity.CENTER_HORIZONTAL
                        setOnClickListener {
                            // Opens the link's URL in WebViewActivity, passing the URL as a string
                            // extra along with a back-animation flag.
                            Intent(this@run, WebViewActivity::class.java).apply {
                                putExtra("_url", link.url.toString())
                                putExtra("backAnimation", true)
                            }.run {
                                startActivity(this)
                                overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_from_top)
                            }
                        }
                        binding.tncUrls.addView(this)
                    }
                }
            }
            // The initial state follows the same rule as the toggle callback. For example,
            // [required not approved, optional not approved] leaves the button disabled.
            binding.btnApproveTnc.isEnabled = tnc.consents.all {
                if (it.optional) true
                else it.approved
            }
        }
    }

    /**
     * This is the carousel adapter over the three drawables.
     */
    private inner class TermsGalleryAdapter(
            delegatesManager: AdapterDelegatesManager<List<Any>>
    ) : AnyListAdapter(delegatesManager) {

        /**
         * Reporting Integer.MAX_VALUE items makes the carousel appear endless, while the delegate
         * is given the real image count.
         */
        override fun getItemCount() = Integer.MAX_VALUE
    }
}
