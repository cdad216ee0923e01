/*
 * Shows the free-text step of a report. It reads the report type and chosen reason from its
 * arguments and hands them to ReportInputViewModel, then mirrors that view model's LiveData into
 * the title, descriptions, error styling and input visibility. Typing notifies the view model and
 * refreshes a character counter. Submitting passes the text to the view model, whose SubmitReport
 * event is relayed to the activity-scoped ReportViewModel. A link in the second description opens
 * UpdateEmailActivity, and a successful result shows a success bar and tells the view model the
 * email changed.
 */
package com.solveren.tise.report.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentReportCommentInputBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.report.ReportReason
import com.solveren.tise.domain.model.report.ReportResourceType
import com.solveren.tise.kotlinext.onTextChanged
import com.solveren.tise.profile.email.view.UpdateEmailActivity
import com.solveren.tise.report.viewmodel.ReportInputViewModel
import com.solveren.tise.report.viewmodel.ReportViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class ReportCommentInputFragment :
    Hilt_ReportCommentInputFragment(R.layout.fragment_report_comment_input) {

  @Inject lateinit var userPrefHelper: UserPrefHelper

  /**
   * Registered as a field because the Activity Result API needs registration before the fragment
   * is created. Only RESULT_OK shows the message and refreshes the view model; a cancelled result
   * changes nothing.
   */
  private val resultUpdateEmailActivity =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult
        ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
          // The activity can be null if the fragment is detached when the result arrives; in that
          // case the bar is skipped. The bar attaches to the activity's content root.
          activity?.let {
            MessageBar(it)
                .show(
                    IconMessage(
                        it.getString(R.string.email_updated), IconMessage.Type.SUCCESS),
                    it.findViewById<ViewGroup>(android.R.id.content))
          }
          // Runs even when no activity is attached, so the view model still learns of the new
          // address.
          viewModel.onEmailAddressChanged()
        }
      }

  override fun getTAG(): String = "ReportCommentInput"

  private val binding: FragmentReportCommentInputBinding by
      FragmentViewBindingDelegate(FragmentReportCommentInputBinding::class.java, this)

  /**
   * Scoped to the host activity and shared with it; lazy so requireActivity is not called before
   * the fragment is attached.
   */
  private val activityViewModel: ReportViewModel by lazy {
    requireActivity().viewModels<ReportViewModel>().value
  }
  private val viewModel: ReportInputViewModel by viewModels()

  /**
   * Lazy because getString needs an attached context.
   */
  private val charsString by lazy { getString(R.string.global__characters) }

  override fun getToolbar(): MaterialToolbar? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // valueOf reverses the toString() written by newInstance, which only matches while that
    // toString returns the constant name; an unknown name throws.
    arguments?.getString(ARG_REPORT_TYPE)?.let { reportType ->
      val type = ReportResourceType.valueOf(reportType)
      arguments?.let { args ->
        val reason =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              args.getParcelable(ARG_SELECTED_REPORT_REASON, ReportReason::class.java)
            } else {
              @Suppress("DEPRECATION")
              args.getParcelable<Parcelable>(ARG_SELECTED_REPORT_REASON) as? ReportReason
            }
        reason?.let { viewModel.setInitialValues(type, it) }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.titleLD.observe(viewLifecycleOwner) { binding.tvTitle.setText(it) }

    // A null description hides the view instead of showing empty text.
    viewModel.description1LD.observe(viewLifecycleOwner) { description ->
      description?.let {
        binding.textDescription1.setText(it)
        binding.textDescription1.visibility = View.VISIBLE
      } ?: run { binding.textDescription1.visibility = View.GONE }
    }

    // The second description is parsed as HTML so its tagged part becomes a clickable link.
    viewModel.description2LD.observe(viewLifecycleOwner) { description ->
      description?.let {
        spanDescription2(it)
        binding.textDescription2.visibility = View.VISIBLE
      } ?: run { binding.textDescription2.visibility = View.GONE }
    }

    viewModel.extraInfoVisibilityLD.observe(viewLifecycleOwner) {
      binding.layoutAdditionalInformation.visibility = if (it) View.VISIBLE else View.GONE
    }

    // The error state also swaps the input background to the stroked variant, and back when it
    // clears.
    viewModel.errorStateLD.observe(viewLifecycleOwner) {
      if (it) {
        binding.layoutError.visibility = View.VISIBLE
        binding.inputReport.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_neutral95_corner_16_stroke_accent)
      } else {
        binding.layoutError.visibility = View.GONE
        binding.inputReport.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_neutral95_corner_16)
      }
    }

    viewModel.inputVisibilityLD.observe(viewLifecycleOwner) {
      binding.inputReport.visibility = if (it) View.VISIBLE else View.GONE
      binding.textInputDescription.visibility = if (it) View.VISIBLE else View.GONE
    }

    viewModel.inputCounterVisibilityLD.observe(viewLifecycleOwner) {
      binding.textInputCounter.visibility = if (it) View.VISIBLE else View.GONE
    }

    // This fragment only relays the input; the submission itself goes through the activity-scoped
    // view model.
    viewModel.event.observe(viewLifecycleOwner) {
      when (it) {
        is ReportInputViewModel.Event.SubmitReport -> {
          activityViewModel.report(it.input)
        }
      }
    }

    viewModel.errorTextLD.observe(viewLifecycleOwner) {
      binding.textError.setText(it)
    }

    // The text is read at click time, so it is whatever the field holds then.
    binding.btnPrimary.setOnClickListener {
      viewModel.onSubmitClicked(binding.inputReport.text.toString())
    }

    binding.inputReport.onTextChanged {
      viewModel.onInputChanged()
      updateInputCounterText()
    }
    // Sets the counter before any typing, e.g. "0/1000 " plus the characters string; with 12 typed
    // characters it reads "12/1000 …". The 1000 only appears in the display.
    updateInputCounterText()
  }

  private fun updateInputCounterText() {
    val charCount = binding.inputReport.text.length
    binding.textInputCounter.text = "$charCount/1000 $charsString"
  }

  private fun spanDescription2(text: String) {
    // Without LinkMovementMethod, ClickableSpan would not receive taps.
    binding.textDescription2.movementMethod = LinkMovementMethod.getInstance()

    binding.textDescription2.text =
        HtmlCompat.fromHtml(
            text,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            object : TiseCustomHtmlTagHandler() {
              // Whatever index or tag is passed, it returns one new span that opens the email
              // update.
              override fun getSpans(index: Int, tag: String): MutableList<Any> =
                  arrayListOf(
                      object : ClickableSpan() {
                        override fun onClick(widget: View) {
                          onUpdateEmailAddress()
                        }

                        // Underline and neutral_20 are set after super, so they override the
                        // default link styling.
                        override fun updateDrawState(ds: TextPaint) {
                          super.updateDrawState(ds)
                          ds.isUnderlineText = true
                          ds.color = ContextCompat.getColor(requireContext(), R.color.neutral_20)
                        }
                      })
            })
  }

  private fun onUpdateEmailAddress() {
    activity?.let {
      resultUpdateEmailActivity.launch(Intent(it, UpdateEmailActivity::class.java))
      // Called right after launch so the slide animation applies to the opening activity.
      it.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
  }

  companion object {
    const val TAG = "ReportCommentInput"

    private const val ARG_SELECTED_REPORT_REASON = "_arg_selected_report_reason"
    private const val ARG_REPORT_TYPE = "_arg_report_type"

    /**
     * Stores the reason as a Parcelable and the type as a string; onCreate reads both back under
     * the same keys.
     */
    fun newInstance(
        resourceType: ReportResourceType,
        selectedReason: ReportReason
    ): ReportCommentInputFragment {
      val fragment = ReportCommentInputFragment()
      val arguments = Bundle()
      arguments.putParcelable(ARG_SELECTED_REPORT_REASON, selectedReason)
      arguments.putString(ARG_REPORT_TYPE, resourceType.toString())
      fragment.arguments = arguments
      return fragment
    }
  }
}
