/*
 * Shows an attribute's values as a three-column grid that the user picks from, and reports each
 * pick and each search keyword to the host activity through Callback. The attribute arrives in the
 * arguments bundle built by newInstance and is read once in onViewCreated, which sets up the
 * search field and the list. A tap flows from an adapter delegate into itemSelectedListener, which
 * updates the selection on the attribute, refreshes the affected rows and hands the attribute to
 * the callback. The host can later push a new attribute through onNewData, which swaps the list
 * items but keeps the delegates chosen at setup.
 */
package com.solveren.tise.create.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.create.view.delegate.AttributeGenderListAdapterDelegate
import com.solveren.tise.create.view.delegate.AttributeHeaderListAdapterDelegate
import com.solveren.tise.create.view.delegate.AttributeSizeListAdapterDelegate
import com.solveren.tise.create.view.delegate.AttributeSizeTableAdapterDelegate
import com.solveren.tise.create.view.delegate.AttributeValuesListAdapterDelegate
import com.solveren.tise.create.view.delegate.BaseAttributeListAdapterDelegate
import com.solveren.tise.databinding.FragmentAttributeValuesListBinding
import com.solveren.tise.domain.model.ad.Attribute
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.toggleSoftKeyBoard
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint(Fragment::class)
class AttributeValuesListFragment :
    Hilt_AttributeValuesListFragment(R.layout.fragment_attribute_values_list) {

    companion object {
        const val TAG = "ValuesListFragment"

        private const val SPAN_COUNT = 3
        private const val ARG_CATEGORY = "_category"
        private const val ARG_TITLE = "_title"
        private const val ARG_ATTRIBUTE = "_attribute"

        /**
         * Values go into the arguments bundle rather than fields, so the system can restore them
         * when it recreates the fragment; category may be null.
         */
        fun newInstance(
            title: String,
            category: Category?,
            attribute: Attribute
        ): AttributeValuesListFragment {
            val args = Bundle().apply {
                putString(ARG_TITLE, title)
                putParcelable(ARG_CATEGORY, category)
                putParcelable(ARG_ATTRIBUTE, attribute)
            }

            val fragment = AttributeValuesListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by FragmentViewBindingDelegate(
        FragmentAttributeValuesListBinding::class.java,
        this
    )

    /**
     * Lazy and per instance: initiateRecyclerView adds delegates to it, and adapter dispatches
     * every item through it.
     */
    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val adapter by lazy { AnyListAdapter(delegatesManager) }

    private var callback: Callback? = null
    /**
     * Stays null until onViewCreated finds an attribute argument; while null, taps are ignored.
     */
    private var mAttribute: Attribute? = null
    private var searchJob: Job? = null

    /**
     * Ignores NO_POSITION taps and does nothing until the adapter is attached. It refreshes the
     * positions returned by setSelected and hides the keyboard before notifying the callback.
     * Category comes from the arguments and can be null.
     */
    private val itemSelectedListener = object : BaseAttributeListAdapterDelegate.OnItemSelectedCallback {
        override fun onItemSelected(position: Int) {
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            mAttribute?.let { attribute ->
                if (binding.attributeValues.adapter != null) {
                    notifyItemsChanged(attribute.setSelected(position))

                    val category = arguments?.getParcelable<Category?>(ARG_CATEGORY)

                    this@AttributeValuesListFragment.toggleSoftKeyBoard(
                        false,
                        binding.vSearch
                    )
                    callback?.onAttributeSelected(category, attribute)
                }
            }
        }
    }

    /**
     * Null when no title argument was supplied.
     */
    val title
        get() = arguments?.getString(ARG_TITLE)

    /**
     * If the activity does not implement Callback, the cast failure is only logged, so callback
     * stays null and every later callback call is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = activity as Callback
        } catch (e: ClassCastException) {
            Log.e(
                TAG,
                "${requireActivity()::class.simpleName} should implement ${Callback::class.simpleName}"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no attribute argument, or a null one, neither the search view nor the list is set
        // up.
        when (arguments?.containsKey(ARG_ATTRIBUTE)) {
            true -> {
                arguments?.let {
                    it.getParcelable<Attribute?>(ARG_ATTRIBUTE)?.let {
                        mAttribute = it
                        initSearchView(it)
                        initiateRecyclerView(it)
                    }
                }
            }

            else -> {
            }
        }
    }

    fun resetSearch() {
        binding.vSearch.resetSearch()
    }

    /**
     * Replaces the items and redraws everything; the delegates picked from the first attribute's
     * name are kept.
     */
    fun onNewData(attribute: Attribute) {
        mAttribute = attribute
        adapter.items = attribute.values
        adapter.notifyDataSetChanged()
    }

    private fun initSearchView(attribute: Attribute) {
        with(binding) {
            // Search appears and is wired only on the root page; elsewhere it is hidden and has no
            // callbacks.
            vSearch.visibility = when (attribute.rootPage) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            when (attribute.rootPage) {
                true -> {
                    vSearch.setCallbacks(object : TiseSearchView.Callbacks {
                        override fun onSearch(keyword: CharSequence) {
                            onSearchTextChanged(keyword)
                        }

                        // Collapse and expand need no action here; only keywords matter.
                        override fun onCollapseSearchView() {
                        }

                        override fun onExpandSearchView() {
                        }
                    })
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    // Debounces search input before forwarding it to the callback
    private fun onSearchTextChanged(searchKey: CharSequence) {
        // Each keystroke cancels the pending job, so only the last text is sent. For example,
        // typing "a" then "ab" within 500 ms forwards just "ab", 500 ms after the second key.
        searchJob?.cancel()
        searchJob = delayOnLifecycle(500L) {
            callback?.onNewSearchKey(searchKey)
        }
    }

    private fun initiateRecyclerView(attribute: Attribute) {
        binding.attributeValues.layoutManager =
            GridLayoutManager(context, SPAN_COUNT).also {
                // Value cells take one of the three columns and any other item spans the full row.
                // For example, a header followed by four values lays out as a header row, a row of
                // three values, then one value.
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (adapter.getItem(position)) {
                            is Attribute.Value -> 1
                            else -> 3
                        }
                    }
                }
            }

        // The attribute name picks the row delegate: "gender" and "size" get their own, and "size"
        // also gets a size-table delegate. The header delegate is added in every case.
        when (attribute.name) {
            "gender" -> delegatesManager.addDelegate(
                AttributeGenderListAdapterDelegate(requireContext(), itemSelectedListener)
            )

            "size" -> {
                delegatesManager.addDelegate(
                    AttributeSizeListAdapterDelegate(requireContext(), itemSelectedListener)
                )
                delegatesManager.addDelegate(AttributeSizeTableAdapterDelegate())
            }

            else -> {
                delegatesManager.addDelegate(
                    AttributeValuesListAdapterDelegate(requireContext(), itemSelectedListener)
                )
            }
        }

        delegatesManager.addDelegate(AttributeHeaderListAdapterDelegate())

        adapter.items = attribute.values
        binding.attributeValues.adapter = this@AttributeValuesListFragment.adapter
        binding.attributeValues.addItemDecoration(CustomSpacesItemDecoration())
    }

    private inner class CustomSpacesItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            val position = parent.getChildAdapterPosition(view).takeIf {
                it != RecyclerView.NO_POSITION || it != -1
            } ?: return

            when (adapter.getItem(position)) {
                is Attribute.Value -> {
                    // Every value cell gets a bottom gap of this size and, unless it sits in the
                    // last column, a right gap too.
                    val dimen = resources.getDimensionPixelSize(R.dimen._8sdp)
                    val params = view.layoutParams as GridLayoutManager.LayoutParams

                    // With SPAN_COUNT 3, spanIndex 2 is the rightmost column, so a full row gets
                    // right offsets of dimen, dimen and 0, and the grid stays flush with its right
                    // edge.
                    outRect.right = when (params.spanIndex) {
                        2 -> 0
                        else -> dimen
                    }

                    outRect.bottom = dimen
                }

                else -> {
                    // No-op
                }
            }
        }
    }

    private fun notifyItemsChanged(positions: HashSet<Int>) {
        // An empty set redraws nothing and a single position redraws one row. A larger set, such
        // as {2, 5}, redraws the whole list.
        when (positions.size) {
            0 -> {
                // Don't update
            }

            1 -> {
                adapter.notifyItemChanged(positions.first())
            }

            else -> {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Implemented by the host activity, which onAttach looks up by casting.
     */
    interface Callback {

        fun onAttributeSelected(category: Category?, attribute: Attribute)

        fun onNewSearchKey(searchKey: CharSequence)
    }
}
