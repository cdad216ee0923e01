/*
 * Renders the advert title and detail text fields plus a category picker, and wires them to a
 * CreateEditTiseViewModel in both directions. Typing flows out through length-limit filters and
 * debounced validate listeners into view-model calls. readyToObserve subscribes to the view
 * model's LiveData and event stream and pushes warnings, category info, error states and
 * programmatic text back into the views. Warning banners sit in view stubs that are inflated the
 * first time a banner arrives and are then shown or hidden. Each view-model call goes through a
 * nullable reference, so input that arrives before a view model is attached is dropped.
 */
package com.solveren.tise.createedit.view.containers

import android.animation.LayoutTransition
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.R
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.commons.setOnClickListenerWithDoubleTapBlocker
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.ErrorState
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.UpdateDetail
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.UpdateTitle
import com.solveren.tise.databinding.LayoutCreateEditTitleDetailsBinding
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.widgets.LengthLimitInputFilter
import com.solveren.tise.widgets.LinearLayoutWithViewModel
import com.solveren.tise.widgets.TiseInputLayout
import com.solveren.tise.widgets.TiseStatusLayout

class CreateEditTitleDetailsContainer : LinearLayoutWithViewModel<CreateEditTiseViewModel> {

    private var titleWarningLayout: TiseStatusLayout? = null
    private var detailWarningLayout: TiseStatusLayout? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the layout is
     * inflated here before init calls initViews and touches its views.
     */
    private val binding = LayoutCreateEditTitleDetailsBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL

        val transition = LayoutTransition()
        // Enabling CHANGING animates the layout when a warning stub is inflated or toggled between
        // GONE and VISIBLE.
        transition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition = transition

        initViews()
    }

    fun setOnCategoryClickListener(categoryClickListener: OnClickListener) {
        binding.tiiaCategory.setOnClickListenerWithDoubleTapBlocker(categoryClickListener)
    }

    private fun initViews() {

        // Caps the title at TITLE_MAX_LENGTH characters and tells the view model when typing would
        // go past the limit.
        binding.tilTitle.filters = arrayOf(LengthLimitInputFilter(TITLE_MAX_LENGTH, LengthLimitInputFilter.OnMaxLengthReachedListener {
            viewModel?.onTitleLimitExceeded()
        }))
        // onChanged reports that the title is being edited; onValidate runs after the debounce
        // period and sends the final text to the view model.
        binding.tilTitle.setOnValidateListener(debouncePeriod = TITLE_DEBOUNCE, onChanged = {
            viewModel?.onFieldBeingChanged(AdvertField.TITLE)
        }, onValidate = {

            val title = binding.tilTitle.text.toString()

            viewModel?.onAdTitleChanged(title)

            if (title.isNotEmpty()) {
                binding.tilTitle.setStatus(TiseInputLayout.STATUS_VALID)
            }
        })

        binding.tilDetail.filters = arrayOf(InputFilter.LengthFilter(TITLE_MAX_LENGTH))
        binding.tilDetail.setOnValidateListener(debouncePeriod = TITLE_DEBOUNCE, onChanged = {
            viewModel?.onFieldBeingChanged(AdvertField.DETAILS)
        }, onValidate = {
            viewModel?.onAdSpec1Changed(binding.tilDetail.text.toString())
        })

        // The detail field gets the same 20-character cap as the title, but its overflow is
        // reported through onSpec1LimitExceeded.
        binding.tilDetail.filters = arrayOf(
            LengthLimitInputFilter(TITLE_MAX_LENGTH, LengthLimitInputFilter.OnMaxLengthReachedListener {
                viewModel?.onSpec1LimitExceeded()
            })
        )
    }

    /**
     * A null banner hides the layout only if it was already inflated; before the first banner
     * there is nothing to hide.
     */
    private fun updateDetailsWarning(warning: AdPreflightResponse.AdPreflightResult.Banner?) {
        if (warning == null) {
            detailWarningLayout?.visibility = View.GONE
        } else {
            // The inflated layout is cached because a view stub can be inflated only once; if the
            // cast yields null, the next non-null banner tries again.
            if (detailWarningLayout == null) {
                detailWarningLayout = ExtensionUtils.inflateSafely(binding.viewstubDetail) as TiseStatusLayout?
            }

            detailWarningLayout?.visibility = View.VISIBLE
            detailWarningLayout?.updateWithBanner(warning)
        }
    }

    private fun updateTitleWarning(warning: AdPreflightResponse.AdPreflightResult.Banner?) {
        if (warning == null) {
            titleWarningLayout?.visibility = View.GONE
        } else {
            if (titleWarningLayout == null) {
                titleWarningLayout = ExtensionUtils.inflateSafely(binding.viewstubTitle) as TiseStatusLayout?
            }

            titleWarningLayout?.visibility = View.VISIBLE
            titleWarningLayout?.updateWithBanner(warning)
        }
    }

    private fun updateCategoryErrorState(error: Boolean) {

        if (error) {
            binding.tiiaCategory.setErrorState(
                context.getString(R.string.Create__main__category__error)
            )
        } else {
            binding.tiiaCategory.clearErrorState()
        }
    }

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {

        // Title and detail warnings drive separate stubs, so each field's banner is shown or
        // hidden on its own.
        viewModel?.titleWarningLD?.observe(lifecycleOwner) {
            updateTitleWarning(it)
        }

        viewModel?.detailsWarningLD?.observe(lifecycleOwner) {
            updateDetailsWarning(it)
        }

        viewModel?.categoryInfoLD?.observe(lifecycleOwner) {
            binding.tiiaCategory.setInfo(it)
        }

        viewModel?.event?.observe(lifecycleOwner) { event ->
            if (event is ErrorState) {
                // A TITLE event with show false fails this test and also the CATEGORY test below,
                // so it changes nothing; only category errors are cleared through show.
                if (event.field == AdvertField.TITLE && event.show) {
                    binding.tilTitle.setStatus(TiseInputLayout.STATUS_INVALID)
                    // A missing error resource gives empty error text rather than null.
                    binding.tilTitle.setErrorText(event.errorRes?.let { context.getString(it) } ifNullThen "")
                } else if (event.field == AdvertField.CATEGORY) {
                    updateCategoryErrorState(event.show)
                }
            } else if (event is UpdateTitle) {
                binding.tilTitle.setText(event.title)
            }else if (event is UpdateDetail) {
                binding.tilDetail.setText(event.detail)
            }
        }
    }

    companion object {
        private const val TITLE_DEBOUNCE = 1000L
        private const val TITLE_MAX_LENGTH = 20
    }
}
