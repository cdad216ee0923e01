/*
 * A tree node with an expanded flag that decides which of its descendants are visible. Nodes built
 * directly start expanded, while children added through child() start collapsed. A node is visible
 * only when every ancestor above it is expanded.
 */
package com.solveren.tise.widgets.expandablerecyclerview

import com.github.evvilin.datastructure.tree.ChildDeclarationInterface
import com.github.evvilin.datastructure.tree.TreeNode

class ExpandableTreeNode<T>(value: T, expanded: Boolean = true) : TreeNode<T>(value) {
    var expanded: Boolean = expanded

    @Suppress("CovariantEquals", "UNCHECKED_CAST")
    override fun child(value: T, childDeclaration: (ChildDeclarationInterface<T>.() -> Unit)?): ExpandableTreeNode<T> {
        val child = ExpandableTreeNode(value, false)
        childDeclaration?.invoke(child)
        addChild(child)
        return child
    }

    /**
     * This is recomputed on each read by walking the whole tree.
     */
    internal val visibleNodeCount get() = onlyVisibleItems().size

    @Suppress("CovariantEquals", "UNCHECKED_CAST")
    fun onlyVisibleItems(): List<ExpandableTreeNode<T>> {
        // The element at index 0 of the iteration is always left out.
        return map { it as ExpandableTreeNode<T> }
            .filterIndexed { index, node -> index > 0 && isParentsAreExpanded(node) }
    }

    private fun isParentsAreExpanded(node: ExpandableTreeNode<T>): Boolean =
        (node.parent as? ExpandableTreeNode<T>)?.let {
            // The recursion stops at a node whose parent is not an ExpandableTreeNode, and such a
            // node counts as expanded.
            isNodeExpanded(it) && isParentsAreExpanded(it)
        } ?: true

    private fun isNodeExpanded(node: ExpandableTreeNode<T>?): Boolean = node?.expanded ?: true
    /**
     * This is true for a node with no parent and for its direct children.
     */
    fun isAtTopLevel(): Boolean = parent?.parent == null
}
