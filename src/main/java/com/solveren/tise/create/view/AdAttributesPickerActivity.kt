/*
 * Shows a bottom sheet where the user steps through nested lists of ad attribute values, while a
 * view model decides which list to show next and when picking is done. Values picked earlier come
 * in on the launching intent and are handed to the view model. View model events add list
 * fragments to one container: the first is tagged as root, and later ones go on the back stack.
 * Fragment callbacks are passed back to the view model. On the success event the picked values are
 * returned under the same extra key, and the sheet hides.
 */
package com.solveren.tise.create.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.create.viewmodel.AdAttributesPickerViewModel
import com.solveren.tise.databinding.ActivityAdAttributesPickerBinding
import com.solveren.tise.domain.model.ad.Attribute
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class AdAttributesPickerActivity : Hilt_AdAttributesPickerActivity(),
    AttributeValuesListFragment.Callback {

    private lateinit var binding: ActivityAdAttributesPickerBinding

    private val viewModel: AdAttributesPickerViewModel by viewModels()

    /**
     * Built lazily on first use in onCreate. Touching outside calls onHideBottomSheet, so it
     * finishes the activity without setting a result of its own.
     */
    private val bottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() = finish()
            override fun onTouchOutside() = onHideBottomSheet()
        })
    }

    companion object {
        private const val SHOW_CONTENT_DELAY = 300L

        private const val SHOW_CONTENT_ANIM_DURATION = 300L

        private const val ALPHA_MAX = 1.0f

        /**
         * getRootFragment finds the first list by this tag, since that list is added without a
         * back stack entry.
         */
        private const val TAG_ROOT_FRAGMENT = "tag_attributes_root_fragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdAttributesPickerBinding.inflate(layoutInflater)
        setContentView(
            bottomSheetWrapper.wrapInBottomSheet(
                this,
                binding.root,
                window.decorView.height
            )
        )

        // Only a HashMap extra is used; if the extra is absent or of another type, the view
        // model's selection is left untouched.
        intent?.extras?.apply {
            (getSerializable("_attributes") as? HashMap<*, *>)?.let {
                viewModel.setSelectedValues(it as HashMap<String, String?>)
            }
        }

        viewModel.setGenderValues(Commons.getGenderMap(this))

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnClose.setOnClickListener {
            setResult(RESULT_CANCELED)
            bottomSheetWrapper.hideBottomSheet()
        }

        binding.btnResetSearch.setOnClickListener {
            getRootFragment()?.resetSearch()
        }

        // Runs after every push or pop. The title comes from whichever list fragment the container
        // now reports, and the back button shows only while at least one entry sits above the root
        // list.
        supportFragmentManager.addOnBackStackChangedListener {
            supportFragmentManager.findFragmentById(R.id.fragment_container)?.let {
                if (it.isAdded && it is AttributeValuesListFragment) {
                    binding.tvTitle.text = it.title
                }
            }

            binding.btnBack.visibility =
                if (supportFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
        }

        observeViewModel()
        viewModel.initiate()

        // Fade the content in after a short delay
        delayOnLifecycle(SHOW_CONTENT_DELAY) {
            binding.fragmentContainer.animate().setDuration(SHOW_CONTENT_ANIM_DURATION)
                .alpha(ALPHA_MAX).start()
        }
    }

    private fun observeViewModel() {
        viewModel.event.observe(this, Observer {
            when (it) {
                is AdAttributesPickerViewModel.Event.Error -> {
                    showError(getString(it.errorRes))
                }
                is AdAttributesPickerViewModel.Event.AddRootCategorySelectionFragment -> {
                    // The placeholder shows only when the root attribute has no values.
                    updatePlaceHolderState(it.attribute.values.isNotEmpty())
                    addRootFragment(getString(it.title), it.attribute)
                }
                is AdAttributesPickerViewModel.Event.AddSelectionFragment -> {
                    addListFragment(
                        getString(it.title),
                        it.category,
                        it.attribute,
                        true,
                        it.enterExitAnimation
                    )
                }
                is AdAttributesPickerViewModel.Event.HideBottomSheetWithSuccess -> {
                    val data = Intent()
                    // Uses the same "_attributes" key that onCreate reads the starting selection
                    // from.
                    data.putExtra("_attributes", viewModel.pickedValues)
                    setResult(RESULT_OK, data)
                    bottomSheetWrapper.hideBottomSheet()
                }
            }
        })

        viewModel.loadingState.observe(this, Observer {
            binding.vLoadingShimmer.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    private fun updatePlaceHolderState(hasContent: Boolean) {
        binding.vPlaceHolder.visibility =
            if (hasContent) View.GONE else View.VISIBLE
    }

    /**
     * If a root list already exists, it is given the new data instead of a second root being
     * stacked. Only the first call adds a fragment, with no back stack entry and no enter
     * animation.
     */
    private fun addRootFragment(title: String, attribute: Attribute) {
        val rootFragment = getRootFragment()
        if (rootFragment != null) {
            rootFragment.onNewData(attribute)
        } else {
            addListFragment(title, null, attribute, false, false, TAG_ROOT_FRAGMENT)
        }
    }

    /**
     * Each list is added on top of the previous one rather than replacing it, so earlier lists
     * stay in the container underneath. The title is set here because the back stack listener does
     * not fire for the root, which is committed without a back stack entry.
     */
    private fun addListFragment(
        title: String,
        category: Category?,
        attribute: Attribute,
        addToBackStack: Boolean,
        enterExitAnimation: Boolean = true,
        tag: String? = null
    ) {
        binding.tvTitle.text = title
        supportFragmentManager.beginTransaction().apply {
            // Enter and exit animations become 0 when disabled, but the pop animations are always
            // set, so going back always slides.
            setCustomAnimations(
                if (enterExitAnimation) {
                    R.anim.enter_from_right
                } else {
                    0
                },
                if (enterExitAnimation) {
                    R.anim.exit_to_left
                } else {
                    0
                },
                R.anim.enter_from_left,
                R.anim.exit_to_right

            )
            add(
                R.id.fragment_container,
                AttributeValuesListFragment.newInstance(title, category, attribute),
                tag
            )
            if (addToBackStack) {
                addToBackStack(null)
            }
            commit()
        }
    }

    private fun showError(errorMessage: String) {
        MessageBar(this).show(
            IconMessage(
                errorMessage,
                IconMessage.Type.ERROR
            ), findViewById<ViewGroup>(R.id.container)
        )
    }

    /**
     * With entries on the stack, back pops one list. At the root it cancels and closes the sheet,
     * the same as the close button.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            setResult(RESULT_CANCELED)
            bottomSheetWrapper.hideBottomSheet()
        }
    }

    override fun onAttributeSelected(category: Category?, attribute: Attribute) {
        viewModel.onAttributeSelected(category, attribute)
    }

    override fun onNewSearchKey(searchKey: CharSequence) {
        viewModel.onNewSearchKey(searchKey)
    }

    override fun shouldShowPayoutStatus(): Boolean = false

    /**
     * Returns null when no fragment has the tag, or when it is not added or not a list fragment,
     * so reset search then does nothing.
     */
    private fun getRootFragment(): AttributeValuesListFragment? =
        supportFragmentManager.findFragmentByTag(TAG_ROOT_FRAGMENT)?.let {
            if (it.isAdded && it is AttributeValuesListFragment) it else null
        }
}
