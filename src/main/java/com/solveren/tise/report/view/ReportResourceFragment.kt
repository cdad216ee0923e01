/*
 * Shows the reporting screen, with a list of report reasons and a subtitle whose tagged text opens
 * the guidelines page in a web view. The fragment gets the host activity's ReportViewModel. It
 * watches that model's reasons, asks it to load them, and sends the reason a user taps back to it.
 * The adapter starts empty and gets its rows only through the observer. The subtitle text and the
 * guidelines URL both come from the view model.
 */
package com.solveren.tise.report.view

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentReportResourceBinding
import com.solveren.tise.domain.model.report.ReportReason
import com.solveren.tise.domain.model.report.ReportResourceType
import com.solveren.tise.report.viewmodel.ReportViewModel
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class ReportResourceFragment : Hilt_ReportResourceFragment(R.layout.fragment_report_resource),
    ReportResourceListAdapter.OnItemClickListener {

    private val binding by FragmentViewBindingDelegate(FragmentReportResourceBinding::class.java, this)
    /**
     * Created on first use in onViewCreated, with an empty list that the reasons observer later
     * replaces.
     */
    private val adapter by lazy {
        ReportResourceListAdapter(
            items = arrayListOf(),
            onItemClickListener = this
        )
    }
    /**
     * Scoped to the host activity, so the reason picked here is held in the same model instance
     * that other screens of that activity get.
     */
    private val viewModel by activityViewModels<ReportViewModel>()

    companion object {
        const val TAG = "ReportResourceFragment"

        fun newInstance() = ReportResourceFragment()
    }

    override fun getTAG() = TAG

    /**
     * Returns null, so this screen supplies no toolbar of its own.
     */
    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize reasons list
        binding.reasonsListView.run {
            layoutManager = LinearLayoutManager(this@ReportResourceFragment.context, LinearLayoutManager.VERTICAL, false)
            // With no item animator, each full refresh from updateItems redraws the rows without
            // change animations.
            itemAnimator = null
            adapter = this@ReportResourceFragment.adapter
        }
        setSubtitle()

        // Tied to the view lifecycle, so the observer stops when the view is destroyed and never
        // touches a stale binding.
        viewModel.reportReasons.observe(viewLifecycleOwner, {
            adapter.updateItems(it)
        })

        // Starts loading the reasons, which reach the adapter through the observer above.
        viewModel.getReportReasons()
    }

    private fun setSubtitle() {
        // Payment items get their own intro text; every other resource type shares one subtitle.
        val subtitle = if (viewModel.resourceType == ReportResourceType.PAYMENT_ITEM) {
            getString(R.string.delivery__reporting__intro_subtitle)
        } else {
            getString(R.string.reporting__intro_subtitle)
        }
        with(binding.tvSubTitle) {
            // Without a LinkMovementMethod, the ClickableSpan below would be drawn but taps on it
            // would do nothing.
            movementMethod = LinkMovementMethod.getInstance()

            val htmlText = HtmlCompat.fromHtml(
                subtitle,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                object : TiseCustomHtmlTagHandler() {
                    // Ignores taggedValueIndex and tag, so every tagged part of the subtitle gets
                    // the same underlined span that opens the guidelines.
                    override fun getSpans(taggedValueIndex: Int, tag: String) = arrayListOf(
                        object : ClickableSpan() {
                            override fun onClick(view: View) = onViewGuidelines()

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = true
                                ds.color = ContextCompat.getColor(requireContext(), R.color.neutral_20)
                            }
                        },
                    )
                }
            )

            text = htmlText

        }
    }

    private fun onViewGuidelines() {
        val activityContext = activity

        // Does nothing while the fragment has no activity.
        activityContext?.let {
            val intent = Intent(activityContext, WebViewActivity::class.java).apply {
                putExtra("_url", viewModel.getGuidelineUrl())
                putExtra("backAnimation", true)
                putExtra("close_button_enabled", true)
            }

            startActivity(intent)
            // Runs right after startActivity so that the web view slides in from the bottom while
            // the current screen uses the nothing animation.
            activityContext.overridePendingTransition(R.anim.enter_from_bottom, R.anim.nothing)

        }
    }

    /**
     * Only records the choice in the shared view model; this fragment takes no further action
     * itself.
     */
    override fun onItemClick(reason: ReportReason) {
        viewModel.setReportReason(reason)
    }

}
