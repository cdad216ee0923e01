/*
 * Walks a tree depth-first in pre-order, returning each node before its children, using an
 * explicit stack.
 */
package com.github.evvilin.datastructure.tree

import java.util.Stack

class PreOrderTreeIterator<T>(root: TreeNode<T>) : Iterator<TreeNode<T>> {
    private val stack = Stack<TreeNode<T>>()

    init {
        stack.push(root)
    }

    override fun hasNext(): Boolean {
        return !stack.empty()
    }

    override fun next(): TreeNode<T> {
        val currentNode = stack.pop()
        // Children are pushed in reverse so the first child ends up on top: for children A, B the
        // stack holds B, then A, and A pops next.
        currentNode.children.asReversed().forEach { stack.push(it) }

        return currentNode
    }
}
