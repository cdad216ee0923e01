/*
 * Drives a RecyclerView of category filters stored as an ExpandableTreeNode tree. It keeps the
 * tree's selection states and badge counts consistent, and supplies the sticky header for the
 * top-level category in view. A row toggle reaches onSelectionStateChanged, which changes the
 * node's selection, applies the selection rules through updateSelectionsInTree, refreshes the list
 * and rebinds the header. On each level the allXXX item is the child whose id equals its parent's
 * id. onBindHeaderView records the header's position and view, so later clicks and selection
 * changes act on the header currently shown.
 */
package com.solveren.tise.search.filters.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.databinding.ListItemSearchFiltersCategoryStickyHeaderBinding
import com.solveren.tise.kotlinext.forceWrapContent
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.search.filters.view.delegate.AbsSearchFiltersCategoryAdapterDelegate
import com.solveren.tise.search.filters.view.delegate.SearchFiltersCategoryAdapterDelegate1
import com.solveren.tise.search.filters.view.delegate.SearchFiltersCategoryAdapterDelegate2
import com.solveren.tise.search.filters.view.delegate.SearchFiltersCategoryAdapterDelegate3
import com.solveren.tise.search.filters.view.delegate.SearchFiltersCategoryAdapterDelegate4
import com.solveren.tise.search.filters.view.delegate.SearchFiltersCategoryAdapterDelegate5
import com.solveren.tise.search.filters.view.delegate.SearchFiltersCategoryAdapterDelegate6
import com.solveren.tise.search.filters.view.delegate.SearchFiltersCategoryAdapterDelegate7
import com.solveren.tise.search.filters.view.delegate.SearchFiltersCategoryAdapterDelegate8
import com.solveren.tise.widgets.arrowview.ExpandableArrowView
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode
import com.solveren.tise.widgets.stickyheader.StickyHeaderCallbacks

/**
 * The default delegates manager registers eight delegates, all built with the same callback. That
 * callback also receives header clicks and, when it is a Fragment or Context, supplies resources
 * for getVerticalOffset.
 */
class SearchFiltersCategoryExpandableRecyclerViewAdapter(
    private val callback: AbsSearchFiltersCategoryAdapterDelegate.Callback,
    delegatesManager: AdapterDelegatesManager<List<ExpandableTreeNode<CategoryFilterNode>>> =
        AdapterDelegatesManager<List<ExpandableTreeNode<CategoryFilterNode>>>().apply {
            addDelegate(
                SearchFiltersCategoryAdapterDelegate1(
                    callback
                )
            )
            addDelegate(
                SearchFiltersCategoryAdapterDelegate2(
                    callback
                )
            )
            addDelegate(
                SearchFiltersCategoryAdapterDelegate3(
                    callback
                )
            )
            addDelegate(
                SearchFiltersCategoryAdapterDelegate4(
                    callback
                )
            )
            addDelegate(
                SearchFiltersCategoryAdapterDelegate5(
                    callback
                )
            )
            addDelegate(
                SearchFiltersCategoryAdapterDelegate6(
                    callback
                )
            )
            addDelegate(
                SearchFiltersCategoryAdapterDelegate7(
                    callback
                )
            )
            addDelegate(
                SearchFiltersCategoryAdapterDelegate8(
                    callback
                )
            )
        }
) : ExpandableRecyclerViewAdapter<CategoryFilterNode>(delegatesManager),
    StickyHeaderCallbacks {

    // whether the header arrow animates on the next header bind; reset after each bind
    var animateArrow = false

    // Visible position of the top-level node last bound as sticky header. It stays NO_POSITION
    // until the first onBindHeaderView, and the header click listeners and rebinds do nothing
    // while it is NO_POSITION.
    var currentStickyHeaderNodePosition = NO_POSITION
        private set

    // Last view passed to onBindHeaderView, kept so onSelectionStateChanged can rebind it; null
    // until a header has been bound.
    private var currentStickyHeaderView: View? = null

    fun onSelectionStateChanged(position: Int) {
        // Negative positions, NO_POSITION included, are ignored before any tree lookup.
        if (position < 0) {
            return
        }
        val clickedItemNode = findItemInVisiblePosition(position)
        // The selection returned by changeSelection is passed on, so updateSelectionsInTree knows
        // whether the node became SELECTED.
        val newSelection = clickedItemNode.value.changeSelection()
        updateSelectionsInTree(
            node = clickedItemNode,
            newSelection = newSelection
        )
        // A whole-list refresh is used because one toggle can change nodes in sibling subtrees and
        // along the whole ancestor chain.
        notifyDataSetChanged()
        // The header view from the last bind is rebound directly so its badge matches the new
        // counts; nothing happens if no header has been bound yet.
        currentStickyHeaderView?.let {
            currentStickyHeaderNodePosition.takeUnless { it == NO_POSITION }?.let { headerPosition ->
                onBindHeaderView(it, headerPosition)
            }
        }
    }

    // Reports whether any leaf in the subtree is SELECTED, and searches from the root treeNodes
    // when called with no argument. A selected node that has children does not count by itself;
    // only its selected leaves do.
    fun hasAnySelection(
        node: ExpandableTreeNode<CategoryFilterNode>? = null
    ): Boolean {
        if (node == null) {
            return hasAnySelection(
                node = treeNodes
            )
        }
        if (node.children.isEmpty() && node.value.selection == CategoryFilterNode.Selection.SELECTED) {
            return true
        }
        node.children.forEach {
            if (hasAnySelection(it as ExpandableTreeNode<CategoryFilterNode>)) return true
        }
        return false
    }

    // Returns the visible position of the node that follows the current header node among its
    // parent's children. It returns -1 when there is no header or no parent, when the id is not
    // found, or when the header is the last child. Example: with the header at index 2 of 5
    // siblings it returns findPosition of index 3; at index 4 it returns -1.
    fun findNextSiblingOfCurrentHeaderItem(): Int {
        val currentHeaderPosition = currentStickyHeaderNodePosition
        if (currentHeaderPosition < 0) {
            return -1
        }
        val clickedItemNode = findItemInVisiblePosition(currentHeaderPosition)
        // index of the header node among its siblings
        val siblingIndex = clickedItemNode.parent?.children?.let { children ->
            children.indexOfFirst { it.value.id == clickedItemNode.value.id }
                .takeIf { it in children.indices }
        }
        siblingIndex?.let { sibling ->
            if (clickedItemNode.parent?.children?.size?.minus(1) == sibling) return -1
            clickedItemNode.parent?.children?.get(sibling.plus(1))?.let {
                return findPosition(it as ExpandableTreeNode<CategoryFilterNode>)
            }
        }
        return -1
    }

    /**
     *
     * RULE 1: selection rule
     *  if the allXXX item of a level gets selected, all its siblings and their children will be unselected
     *  if another item gets selected, the allXXX sibling of it will be unselected
     *
     * RULE 2: allXXX rule
     *  if an item gets selected, the allXXX items of all its parents will be unselected
     *
     * RULE 3: badge update rule
     *  if node.value.allXXXSelected is true, then its badge count should be 1
     */
    private fun updateSelectionsInTree(
        node: ExpandableTreeNode<CategoryFilterNode>,
        newSelection: CategoryFilterNode.Selection
    ) {
        // A node without a parent, the root, gets neither rule processing nor a badge update.
        val parentTree = node.parent ?: return

        // Only selecting triggers the allXXX rules, while badge counts are recomputed after both
        // selecting and unselecting.
        if (newSelection == CategoryFilterNode.Selection.SELECTED) {
            // The node is the allXXX item of its level when its id equals its parent's id.
            if (parentTree.value.id == node.value.id) {
                unselectSiblingsAndTheirChildren(node)
            } else {
                // Selecting an ordinary item clears the allXXX sibling of that level and zeroes
                // its count.
                getAllXXXSibling(node)?.let {
                    it.value?.changeSelection(CategoryFilterNode.Selection.UNSELECTED)
                    it.value?.selectedCount = 0
                }
            }
            // If any item selects, unselect the allXXX items of all the parents
            updateAllXXXInParents(
                parentTree as ExpandableTreeNode<CategoryFilterNode>,
                CategoryFilterNode.Selection.UNSELECTED
            )
        }
        // Update badge count of node and its parents
        updateBadgeCountInParents(node)
    }

    // Clears every other child of the node's parent and all their descendants, setting selection
    // to UNSELECTED and count to 0. allXXXSelected is reset on those siblings only, not on deeper
    // descendants.
    private fun unselectSiblingsAndTheirChildren(
        node: ExpandableTreeNode<CategoryFilterNode>
    ) {
        val parent = node.parent ?: return
        val siblings = parent.children.filter {
            (it as ExpandableTreeNode<CategoryFilterNode>).value.id != node.value.id
        }

        siblings.forEach {
            it.value.changeSelection(CategoryFilterNode.Selection.UNSELECTED)
            it.value.selectedCount = 0
            it.value.allXXXSelected = false
            unselectAllChildren(it as ExpandableTreeNode<CategoryFilterNode>)
        }
    }

    // Depth-first reset of all descendants of the node; the node itself is left unchanged.
    private fun unselectAllChildren(node: ExpandableTreeNode<CategoryFilterNode>) {
        node.children.forEach {
            it.value.changeSelection(CategoryFilterNode.Selection.UNSELECTED)
            it.value.selectedCount = 0
            unselectAllChildren(it as ExpandableTreeNode<CategoryFilterNode>)
        }
    }

    /**
     * update parent's allXXX selections
     */
    private fun updateAllXXXInParents(
        node: ExpandableTreeNode<CategoryFilterNode>,
        newSelection: CategoryFilterNode.Selection
    ) {
        // Unselects the allXXX item of the given node's level, then repeats one level up, stopping
        // at the root, which has no parent. The caller passes the selected node's parent, so the
        // selected node's own level is handled in updateSelectionsInTree.
        val parentTree = node.parent ?: return

        getAllXXXSibling(node)?.let {
            it.value?.changeSelection(newSelection)
            // The count follows the new state: 1 if the allXXX item ended up selected, otherwise
            // 0.
            it.value?.selectedCount = if (it.value.isSelected) 1 else 0
        }

        updateAllXXXInParents(parentTree as ExpandableTreeNode<CategoryFilterNode>, newSelection)
    }

    // Returns the child of the node's parent whose id equals that parent's id, or null for the
    // root or a level without such a child. When the node is itself the allXXX item, the node is
    // returned.
    private fun getAllXXXSibling(node: ExpandableTreeNode<CategoryFilterNode>): ExpandableTreeNode<CategoryFilterNode>? {
        return node.parent
            ?.children
            ?.find {
                (it as ExpandableTreeNode<CategoryFilterNode>).value?.id == node.parent?.value?.id
            } as? ExpandableTreeNode<CategoryFilterNode>
    }

    // Recomputes counts along the path from the node up to the root. The node counts 1 if
    // selected. Each parent then takes 1 when the allXXX item of the child's level is selected,
    // otherwise the sum of its children's counts. Example: children counts 0, 1 and 2 with allXXX
    // unselected give the parent 3. Sibling counts are read as stored, not recomputed.
    private fun updateBadgeCountInParents(node: ExpandableTreeNode<CategoryFilterNode>) {
        node.value.selectedCount = if (node.value.isSelected) 1 else 0

        var currentNode = node
        while (true) {
            val parentTree = currentNode.parent ?: break

            // Set on every ancestor along the way; onBindHeaderView reads it to decide between the
            // "all" text and a count.
            parentTree.value.allXXXSelected =
                getAllXXXSibling(currentNode)?.value?.isSelected ?: false

            if (parentTree.value.allXXXSelected) {
                parentTree.value.selectedCount = 1
            } else {
                parentTree.value.selectedCount = parentTree.children.map {
                    (it as ExpandableTreeNode<CategoryFilterNode>).value.selectedCount
                }.sum()
            }
            currentNode = parentTree as ExpandableTreeNode<CategoryFilterNode>
        }
    }

    // Returns the ids of all SELECTED leaves in depth-first child order from the root, building a
    // new list on each call.
    fun getSelections(): ArrayList<String> {
        val selections = arrayListOf<String>()
        appendSelectionsInNode(
            node = treeNodes,
            selections = selections
        )
        return selections
    }

    private fun appendSelectionsInNode(
        node: ExpandableTreeNode<CategoryFilterNode>,
        selections: ArrayList<String>
    ) {
        val isNodeSelected = node.value.selection == CategoryFilterNode.Selection.SELECTED
        val noChildExists = node.children.isEmpty()
        // A selected leaf is added and ends its branch; a selected node with children adds nothing
        // itself and is searched for selected leaves instead.
        if (isNodeSelected && noChildExists) {
            selections.add(
                element = node.value.id
            )
            return
        }
        node.children.forEach {
            appendSelectionsInNode(
                node = it as ExpandableTreeNode<CategoryFilterNode>,
                selections = selections
            )
        }
    }

    // Headers are the root's direct children. Their positions are scanned from last to first, and
    // the first one at or above the item wins, which relies on positions rising in child order.
    // Example: header positions 0, 4 and 9 with item 6 give 4; an item above every header gives
    // NO_POSITION.
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        return treeNodes
            .children
            .map {
                findPosition(it as ExpandableTreeNode<CategoryFilterNode>)
            }
            .asReversed()
            .find {
                it <= itemPosition
            } ?: NO_POSITION
    }

    override fun onBindHeaderView(view: View, headerPosition: Int) {
        if (view == null) {
            return
        }

        val headerItemNode = findItemInVisiblePosition(headerPosition)

        // Recorded before the views are filled, so header clicks and later rebinds target this
        // node.
        currentStickyHeaderNodePosition = headerPosition

        view.findViewById<TextView?>(R.id.text_title)?.apply {
            text = headerItemNode.value.title
        }
        view.findViewById<View?>(R.id.v_line)?.apply {
            // The divider line is hidden while the header node is expanded and shown while it is
            // collapsed; the extra space below behaves the opposite way.
            visibility = if (headerItemNode.expanded) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
        view.findViewById<ExpandableArrowView?>(R.id.expandable_arrow)?.apply {
            setExpanded(
                expanded = headerItemNode.expanded,
                animate = animateArrow
            )
        }
        view.findViewById<View?>(R.id.space_expanded_extra)?.apply {
            visibility = if (headerItemNode.expanded) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView?>(R.id.text_badge_count)?.apply {
            // When the level's allXXX item is selected, the badge shows the localized "all" string
            // instead of a count; empty or null text hides the badge.
            val text = if (headerItemNode.value.allXXXSelected) {
                view.context.getString(R.string.all)
            } else {
                headerItemNode.value.badgeCountText
            }
            this.text = text
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            forceWrapContent()
        }

        currentStickyHeaderView = view

        animateArrow = false
    }

    // Inflates the header layout without attaching it. Clicks on the header and on its arrow both
    // report the current header position to the callback, read at click time, so the same
    // listeners serve whichever node is bound later.
    override fun onCreateHeaderView(parent: RecyclerView): View {
        val binding = ListItemSearchFiltersCategoryStickyHeaderBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                root.setOnClickListener {
                    currentStickyHeaderNodePosition.takeUnless {
                        it == NO_POSITION
                    }?.let { position ->
                        callback.onToggleItemClicked(
                            position = position
                        )
                    }
                }
                expandableArrow.setOnClickListener {
                    currentStickyHeaderNodePosition.takeUnless {
                        it == NO_POSITION
                    }?.let { position ->
                        callback.onToggleItemClicked(
                            position = position
                        )
                    }
                }
            }
        return binding.root
    }

    // Shifts the incoming header by the R.dimen._4px size when the two headers differ in expansion
    // state. The shift is positive when the overlapping header is expanded and the previous one
    // collapsed, negative in the reverse case, and 0 when both match. Resources come from the
    // callback as a Fragment, and in the negative case also as a Context; without either the
    // offset is 0.
    override fun getVerticalOffset(
        preOverlappedPosition: Int,
        overlappedPosition: Int
    ): Int {
        val previousHeaderItemNode = findItemInVisiblePosition(
            visiblePosition = preOverlappedPosition
        )
        val headerItemNode = findItemInVisiblePosition(
            visiblePosition = overlappedPosition
        )

        return if (headerItemNode.expanded && !previousHeaderItemNode.expanded) {
            (callback as? Fragment)?.resources?.getDimensionPixelSize(R.dimen._4px) ?: 0
        } else if (!headerItemNode.expanded && previousHeaderItemNode.expanded) {
            -(((callback as? Fragment)?.resources ?: (callback as? Context)?.resources)
                ?.getDimensionPixelSize(R.dimen._4px) ?: 0)
        } else {
            0
        }
    }

    // Both header click events are forwarded unchanged to the callback.
    override fun onCurrentHeaderClicked() {
        callback.onCurrentHeaderClicked()
    }

    override fun onNextHeaderClicked() {
        callback.onNextHeaderClicked()
    }
}
