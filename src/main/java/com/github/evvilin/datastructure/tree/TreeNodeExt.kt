/*
 * Builds a tree by wrapping the root value in a node and running the child-declaration block on
 * it.
 */
package com.github.evvilin.datastructure.tree

fun <T> tree(root: T, childDeclaration: ChildDeclarationInterface<T>.() -> Unit): TreeNode<T> {
    val rootNode = TreeNode(root)

    rootNode.apply { childDeclaration() }

    return rootNode
}
