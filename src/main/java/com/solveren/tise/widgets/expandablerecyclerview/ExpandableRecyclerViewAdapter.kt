/*
 * A RecyclerView adapter that shows the visible part of an ExpandableTreeNode tree through adapter
 * delegates. Binding, item count and view type all rebuild the visible list from the shared
 * treeNodes tree on each call, so positions follow the current expanded flags. setCategoryTree
 * must run before the adapter is used. Toggling a group flips its expanded flag, then sends a
 * change notification for the group row and an insert or remove notification for the rows below
 * it.
 */
package com.solveren.tise.widgets.expandablerecyclerview

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

open class ExpandableRecyclerViewAdapter<T>(
    delegatesManager: AdapterDelegatesManager<List<ExpandableTreeNode<T>>>
) :
    ListDelegationAdapter<List<ExpandableTreeNode<T>>>(
        delegatesManager
    ) {
    /**
     * Reading this before setCategoryTree has run throws UninitializedPropertyAccessException.
     */
    protected lateinit var treeNodes: ExpandableTreeNode<T>

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        delegatesManager.onBindViewHolder(treeNodes.onlyVisibleItems(), position, holder, null)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        delegatesManager.onBindViewHolder(treeNodes.onlyVisibleItems(), position, holder, payloads)
    }

    override fun getItemCount(): Int {
        return treeNodes.visibleNodeCount
    }

    override fun getItemViewType(position: Int) =
        delegatesManager.getItemViewType(treeNodes.onlyVisibleItems(), position)

    /**
     * @param visiblePosition a position that this item currently available in a ui. it's depend on expanding or collapsing types state
     */
    fun toggleGroup(visiblePosition: Int) {
        // The position is looked up in the current visible list, so it must be below
        // getItemCount().
        toggleGroup(findItemInVisiblePosition(visiblePosition))
    }

    fun toggleGroup(expandableTreeNode: ExpandableTreeNode<T>) {
        if (expandableTreeNode.expanded) collapseGroup(expandableTreeNode)
        else expandGroup(expandableTreeNode)
    }

    private fun collapseGroup(expandableTreeNode: ExpandableTreeNode<T>) {
        val position = findPosition(expandableTreeNode)
        val start = position + 1
        // end is the visible position of the node that follows this subtree, or itemCount when
        // none follows, so end - start is the number of rows removed; for example, a group at 2
        // whose next sibling sits at 6 removes rows 3 to 5.
        val end = findNextChildInParentOfItem(expandableTreeNode)?.let {
            findPosition(it)
        } ?: itemCount
        // The visible list is built before the group's flag is cleared, so it still holds the rows
        // being removed.
        treeNodes.onlyVisibleItems().let {
            for (i in start until (end - 1)) it[i].expanded = false
        }
        expandableTreeNode.expanded = false
        // The payload true lets delegates rebind only the group row rather than redraw it fully.
        notifyItemChanged(position, true)
        notifyItemRangeRemoved(start, end - start)
    }

    private fun expandGroup(expandableTreeNode: ExpandableTreeNode<T>) {
        expandableTreeNode.expanded = true
        val position = findPosition(expandableTreeNode)
        val size = expandableTreeNode.children.size
        notifyItemChanged(position, true)
        // One row is inserted for each direct child.
        notifyItemRangeInserted(position + 1, size)
    }

    @Suppress("UNCHECKED_CAST")
    private fun findNextChildInParentOfItem(expandableTreeNode: ExpandableTreeNode<T>): ExpandableTreeNode<T>? {
        // If the node is the last child, the search moves up to the parent's next sibling; a node
        // with no parent gives null.
        return expandableTreeNode.parent?.let { parent ->
            var indexCounter = 0
            parent.children.forEach { child ->
                indexCounter++
                if (child == expandableTreeNode)
                    return if (indexCounter == parent.children.size) findNextChildInParentOfItem(
                        parent as ExpandableTreeNode<T>
                    ) else parent.children[indexCounter] as ExpandableTreeNode<T>
            }
            null
        }
    }

    protected fun findItemInVisiblePosition(visiblePosition: Int): ExpandableTreeNode<T> {
        return treeNodes.onlyVisibleItems()[visiblePosition]
    }

    /**
     * Counts the nodes met before node, in the tree's iteration order, whose direct parent is
     * expanded.
     */
    protected fun findPosition(node: ExpandableTreeNode<T>): Int {
        var position = 0
        for (child in treeNodes) {
            if (child == node) break
            if ((child.parent as? ExpandableTreeNode)?.expanded == true) position++
        }
        return position
    }

    fun setCategoryTree(categoryTree: ExpandableTreeNode<T>) {
        this.treeNodes = categoryTree
        // Every row is rebound, because the whole tree has been replaced.
        notifyDataSetChanged()
    }
}
