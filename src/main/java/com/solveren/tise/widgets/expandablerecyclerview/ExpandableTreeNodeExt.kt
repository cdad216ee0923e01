/*
 * Builds an expanded root node and runs the declaration block on it, so that children can be
 * added.
 */
package com.solveren.tise.widgets.expandablerecyclerview

import com.github.evvilin.datastructure.tree.ChildDeclarationInterface

inline fun <reified T> expandableTree(value: T, childDeclaration: (ChildDeclarationInterface<T>.() -> Unit) = {}): ExpandableTreeNode<T> {
    val result = ExpandableTreeNode(value)
    childDeclaration(result)
    return result
}
