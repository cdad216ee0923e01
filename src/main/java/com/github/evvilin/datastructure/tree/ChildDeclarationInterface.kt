package com.github.evvilin.datastructure.tree

/**
 * What a tree-building block may call to add a child under the node it runs on.
 */
interface ChildDeclarationInterface<T> {
    /**
     * Adds a child holding [value]; [childDeclaration], when given, runs on the new child to add
     * its own children. Returns the new child.
     */
    fun child(value: T, childDeclaration: (ChildDeclarationInterface<T>.() -> Unit)? = null): TreeNode<T>
}
