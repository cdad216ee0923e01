package com.github.evvilin.datastructure.tree

/**
 * A node of a tree: its value, its parent (null at the root) and its children in the order they
 * were added. Iterating a node walks its subtree in pre-order, the node itself first. Nodes are
 * equal only to themselves.
 */
open class TreeNode<T>(val value: T) : Iterable<TreeNode<T>>, ChildDeclarationInterface<T> {

    var parent: TreeNode<T>? = null
        private set

    private val _children = ArrayList<TreeNode<T>>()
    val children: List<TreeNode<T>>
        get() = _children

    fun addChild(child: TreeNode<T>) {
        child.parent = this
        _children.add(child)
    }

    override fun child(value: T, childDeclaration: (ChildDeclarationInterface<T>.() -> Unit)?): TreeNode<T> {
        val child = TreeNode(value)
        childDeclaration?.invoke(child)
        addChild(child)
        return child
    }

    /**
     * The number of ancestors: 0 at the root, 1 for its children.
     */
    fun depth(): Int = parent?.let { it.depth() + 1 } ?: 0

    override fun iterator(): Iterator<TreeNode<T>> = PreOrderTreeIterator(this)
}
