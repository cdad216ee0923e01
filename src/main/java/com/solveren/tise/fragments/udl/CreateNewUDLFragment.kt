/*
 * Shows a screen where the user types a title and creates a new list that starts with one advert.
 * newInstance stores the Advert in the arguments. onActivityCreated reads it back, loads its cover
 * image behind a progress indicator, focuses the title field after a delay and wires the create
 * button. createNewList collects the repository's CallState flow: loading locks the button, an
 * error unlocks it and shows a message bar, and success tracks an event, records the advert's
 * short id in user preferences and tells the host through Callback.
 */
package com.solveren.tise.fragments.udl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solveren.tise.R
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.databinding.FragmentCreateNewUdlBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.UDLRepository
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class CreateNewUDLFragment : Hilt_CreateNewUDLFragment(R.layout.fragment_create_new_udl) {

    @Inject
    lateinit var udlRepository: UDLRepository

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    @Inject
    lateinit var afEventTracker: AppsFlyerEventTracker

    /**
     * Set only in onActivityCreated, so the click handler and createNewList depend on that method
     * having run first.
     */
    private lateinit var ad: Advert

    // view binding for the fragment layout
    private val binding: FragmentCreateNewUdlBinding by FragmentViewBindingDelegate(
            FragmentCreateNewUdlBinding::class.java, this
    )

    // callback implemented by the host activity
    var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host activity does not implement Callback, the cast throws, callback stays null
        // and only a debug log is written, so success is never reported to the host.
        try {
            callback = activity as Callback
        } catch (e: ClassCastException) {
            Timber.tag(TAG).d("${requireActivity()::class.simpleName} should implement ${Callback::class.simpleName}")
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // API 33+ uses the typed getParcelable, and older versions use the deprecated untyped one
        // with a safe cast. Null arguments, a missing key or a value of the wrong type all end in
        // IllegalArgumentException.
        ad = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_AD, Advert::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_AD) as? Advert
            }
        }?: throw IllegalArgumentException("Expecting an ${Advert::class.simpleName} object")

        binding.apply {

            // load the cover image
            listCoverLoadProgress.visibility = View.VISIBLE
            val manager = GlideWrapper.with(this@CreateNewUDLFragment)
            manager?.apply {
                // The medium-size image is preferred, and the original is the fallback when medium
                // is null.
                load(ad.rawCoverImageSet.medium ?: ad.rawCoverImageSet.original)?.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The request can finish after the fragment is detached, so the binding is
                        // touched only while it is added. Returning false lets Glide go on with
                        // its default handling of the target.
                        if (isAdded) {
                            binding.listCoverLoadProgress.visibility = View.GONE
                        }
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        if (isAdded) {
                            binding.listCoverLoadProgress.visibility = View.GONE
                        }
                        return false
                    }
                })?.into(newListCover)
            }

            // bring up the keyboard
            this@CreateNewUDLFragment.delayOnLifecycle(500L) {
                // Focus is requested before showSoftInput, which opens the keyboard for the view
                // that has focus.
                val enterTitle = binding.enterTitle
                enterTitle.requestFocus()
                val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(enterTitle, InputMethodManager.SHOW_IMPLICIT)
            }

            // handle button click
            btnCreateList.setOnClickListener {
                val listTitle = binding.enterTitle.text
                // Only an empty title is ignored. The text is not trimmed, so a title of just
                // spaces still creates a list.
                if (listTitle.isNotEmpty()) {
                    createNewList(listTitle, ad.shortId)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set half width for the cover image
        val displayWidth = (view.parent as ViewGroup).measuredWidth / 2.0f
        // Half of the parent's measured width, e.g. a parent of 1080 px gives 540.0f, truncated to
        // 540 px.
        binding.newListCover.layoutParams.width = displayWidth.toInt()
    }

    private fun createNewList(name: CharSequence, adShortId: String) {

        // UI states listener for the call
        lifecycleScope.launch {
            // Each emitted CallState updates the UI. The collection runs in lifecycleScope, so it
            // is cancelled when the fragment's lifecycle is destroyed.
            udlRepository.createNewList(adShortId, name.toString()).collect {
                // Skips states that arrive after the coroutine is cancelled or the fragment is
                // removed, when the binding may no longer be usable.
                if (isActive && isFragmentAndParentAdded()) {
                    // check for success
                    if(it is CallState.Success) {

                        context?.also { context ->
                            afEventTracker.trackCreatedNewList()
                        }

                        context?.also { context ->
                            userPrefHelper.adShortIdsInCustomList = userPrefHelper.adShortIdsInCustomList.apply {
                                add(adShortId)
                            }
                        }

                        // notify the host about the created list
                        callback?.also {
                            // The message falls back to an empty string when the fragment has no
                            // context.
                            it.onNewListCreated(context?.getString(R.string.list_created)?: "")
                        }
                    } else if (it is CallState.Error) {
                        // Reverses the loading state set for LoadingFromNetwork, so the user can
                        // retry after the error.
                        binding.listCreateProgress.visibility = View.GONE
                        binding.btnCreateList.isEnabled = true
                        // show error notification
                        activity?.also { activity ->
                            MessageBar(activity).show(
                                    IconMessage(
                                            it.errorMessage ?: getString(R.string.something_went_wrong),
                                            IconMessage.Type.ERROR
                                    ),
                                    // find the container for the message bar
                                    activity.findViewById(android.R.id.content)
                            )
                        }
                    } else if (it is CallState.LoadingFromNetwork){
                        // Disabling the button while the request runs blocks a second create from
                        // repeated taps.
                        binding.listCreateProgress.visibility = View.VISIBLE
                        binding.btnCreateList.isEnabled = false
                    }
                }
            }
        }
    }

    // callback interface for the customized fragment
    interface Callback {
        /**
         * Receives a localized confirmation text that the host can display.
         */
        fun onNewListCreated(message: String)
    }

    companion object {

        // log tag
        const val TAG = "CreateNewUDLFragment"

        /**
         * The key must match between newInstance and the read in onActivityCreated.
         */
        private const val ARG_AD = "_ad"

        /**
         * Creating the fragment without this factory leaves no Advert in the arguments, and
         * onActivityCreated then throws.
         */
        fun newInstance(ad: Advert): CreateNewUDLFragment {
            val args = Bundle()
            args.putParcelable(ARG_AD, ad)

            return CreateNewUDLFragment().apply {
                arguments = args
            }
        }
    }
}
