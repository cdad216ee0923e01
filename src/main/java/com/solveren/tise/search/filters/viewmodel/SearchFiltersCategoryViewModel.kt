/*
 * Builds an expandable category tree for the search filter screen and publishes it through
 * categoryTreeLiveData. initiate loads categories, for one gender when given or else all of them,
 * inside the manager's syncData block, then generateCategoriesTree builds the nodes. When
 * selections are given, two passes run over that tree: one marks selected leaves, the other sums
 * selected leaves upward into badge counts. resetAllClicked clears the same tree and re-posts it.
 */
package com.solveren.tise.search.filters.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.evvilin.datastructure.tree.ChildDeclarationInterface
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.search.filters.data.CategoryFilterNode.Selection.SELECTED
import com.solveren.tise.search.filters.data.CategoryFilterNode.Selection.UNSELECTED
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode
import javax.inject.Inject
import kotlinx.coroutines.launch

class SearchFiltersCategoryViewModel @Inject constructor(private val categoriesDataManager: CategoriesDataManager) :
    ViewModel() {

    private val _categoryTreeLiveData by lazy { MutableLiveData<ExpandableTreeNode<CategoryFilterNode>>() }
    val categoryTreeLiveData: LiveData<ExpandableTreeNode<CategoryFilterNode>>
        get() = _categoryTreeLiveData

    fun initiate(gender: String?, selections: List<String>?) {
        viewModelScope.launch {
            categoriesDataManager.syncData {
                // A null gender falls back to every category; a non-null gender uses the
                // gender-filtered list.
                val categories = gender?.let { categoriesDataManager.getFilteredCategoriesByGender(it) }
                    ?: categoriesDataManager.getAllCategories()

                generateCategoriesTree(categories, selections)
            }
        }
    }

    /**
     * The synthetic "Root" node holds the top-level categories. A null selections list skips both
     * passes, so every node keeps the selection values its constructor gave it.
     */
    private fun generateCategoriesTree(categories: List<Category>, selections: List<String>?) {
        val rootNode = ExpandableTreeNode(
            CategoryFilterNode(id = "Root", title = "Root", selection = UNSELECTED)
        )

        categories.forEach {
            generateLeafCategories(rootNode, it)
        }

        selections?.let {
            updateWithSelections(rootNode, it)
            // The badge pass must follow the selection pass because it reads isSelected from the
            // leaves.
            updateWithBadgeCount(rootNode)
        }


        _categoryTreeLiveData.value = rootNode
    }

    /**
     * A non-empty allItemsTitle adds an extra child that reuses the parent's category id. This id
     * match is how updateWithBadgeCount finds the "all items" node later. The subcategories are
     * built after it, recursively.
     */
    private fun generateLeafCategories(
        childDeclarationInterface: ChildDeclarationInterface<CategoryFilterNode>,
        category: Category
    ) {
        childDeclarationInterface.child(CategoryFilterNode(category.id, category.title)) {
            category.allItemsTitle.notNullOrEmpty {
                child(
                    CategoryFilterNode(
                        category.id,
                        it
                    )
                )
            }

            category.subcategories?.forEach { subcategory ->
                generateLeafCategories(this, subcategory)
            }
        }
    }

    private fun updateWithSelections(
        expandableTreeNode: ExpandableTreeNode<CategoryFilterNode>,
        selections: List<String>
    ) {

        // Only leaves can become SELECTED. For a category with an all-items child, the shared id
        // matches the leaf but not the parent, because the parent has children.
        expandableTreeNode.value.selection =
            if (selections.contains(expandableTreeNode.value.id) && expandableTreeNode.children.isEmpty()) {
                expandableTreeNode.value.selectedCount = 1
                SELECTED
            } else {
                UNSELECTED
            }

        expandableTreeNode.children.forEach {
            updateWithSelections(it as ExpandableTreeNode<CategoryFilterNode>, selections)
        }
    }

    /**
     * Post-order pass that returns the number of selected leaves under a node and stores that
     * count on every inner node.
     */
    private fun updateWithBadgeCount(
        expandableTreeNode: ExpandableTreeNode<CategoryFilterNode>
    ): Int {
        if (expandableTreeNode.children.isEmpty()) {
            // leaf
            return if (expandableTreeNode.value.isSelected) 1 else 0
        }

        var andAllItemNode: ExpandableTreeNode<CategoryFilterNode>? = null
        var selectedCount = 0

        expandableTreeNode.children.forEach {
            selectedCount += updateWithBadgeCount(it as ExpandableTreeNode<CategoryFilterNode>)

            if (it.value.id == expandableTreeNode.value.id) {
                andAllItemNode = it
            }
        }

        // Example: "shoes" has an all-items child "shoes" and a child "boots". With selections
        // ["shoes"] the count is 1 and the matching child is selected, so allXXXSelected is set.
        // With ["shoes","boots"] the count is 2 and the flag stays false.
        if (selectedCount == 1 && andAllItemNode?.value?.isSelected == true) {
            expandableTreeNode.value.allXXXSelected = true
        }

        expandableTreeNode.value.selectedCount = selectedCount

        return selectedCount
    }

    fun resetAllClicked() {
        val root = _categoryTreeLiveData.value ?: return

        root.forEach {
            it.value.apply {
                selection = UNSELECTED
                allXXXSelected = false
                selectedCount = 0
            }
        }
        // The same root object is assigned again so that observers receive the cleared state.
        _categoryTreeLiveData.value = root
    }
}
