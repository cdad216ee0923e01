/*
 * Shows each Category of a mixed list as a titled row that holds its own horizontally scrolling
 * grid of subcategory tiles. The outer delegate binds a Category into CategoryItemViewHolder,
 * which builds a new SubcategoryHorizontalListAdapter over that category's subcategories on every
 * bind. Tapping a tile flips the subcategory's selected flag, redraws that tile and then passes
 * the subcategory and its new state to OnCategorySelectedListener. Tile images are chosen from the
 * gender string given to the delegate and loaded with Glide.
 */
package com.solveren.tise.onboard.view.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.adapters.HasNestedRecyclerViewViewHolder
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class CategoryListAdapterDelegate(
    context: Context,
    private val gender: String?,
    val onCategoryCheckedChangeListener: OnCategorySelectedListener,
) : AdapterDelegate<List<Any>>() {

    /**
     * Obtained once per delegate from the constructor context; when it is null, displayImage loads
     * nothing.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is Category
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CategoryItemViewHolder(parent)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items.getOrNull(position)
        // An item that is not a Category, or an out-of-range position, leaves the holder unbound.
        val category = if (item is Category) item else null ?: return
        (holder as CategoryItemViewHolder).bind(category)
    }


    inner class CategoryItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_category_preference)),
        HasNestedRecyclerViewViewHolder {
        private val categoryName = itemView.findViewById<TextView>(R.id.category_name)
        private val subcategoryList = itemView.findViewById<RecyclerView>(R.id.subcategory_list)

        /**
         * Id of the bound Category, exposed through HasNestedRecyclerViewViewHolder together with
         * the nested layout manager; it stays empty until the first bind.
         */
        override var id: String = ""
            private set

        override val layoutManager: RecyclerView.LayoutManager?
            get() = subcategoryList.layoutManager


        fun bind(category: Category) {
            id = category.id
            categoryName.text = category.title

            val size = category.subcategories
            // More than seven subcategories are laid out in two horizontal rows
            val spanCount = if((size?.size ?: 0) > 7){
                2
            } else
                1

            // With a horizontal GridLayoutManager, spanCount is the number of rows and items fill
            // column by column. For example, 8 subcategories give 2 rows of 4 columns, while 7,
            // none or a null list give a single row.
            subcategoryList.layoutManager = GridLayoutManager(itemView.context, spanCount, LinearLayoutManager.HORIZONTAL, false)
            // Without an item animator, the notifyItemChanged that follows a tap redraws the tile
            // without a change animation.
            subcategoryList.itemAnimator = null

            val horizontalAdapter = SubcategoryHorizontalListAdapter(category.subcategories?.asList())
            horizontalAdapter.setOnItemClickListener(object: OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // A stale position yields no item and ends the click. Otherwise the same
                    // Category object is changed in place, replaceItemAt stores that same
                    // reference mainly to trigger notifyItemChanged, and only then is the listener
                    // told the new value.
                    val item = horizontalAdapter.getItem(position) ?: return
                    item.selected = !item.selected
                    horizontalAdapter.replaceItemAt(position, item)
                    onCategoryCheckedChangeListener.onCategorySelected(item, item.selected)
                }
            })
            // Set before the adapter is attached, because RecyclerView refuses to change stable-id
            // mode once observers are registered.
            horizontalAdapter.setHasStableIds(true)
            subcategoryList.adapter = horizontalAdapter
        }

        inner class SubcategoryHorizontalListAdapter(categories: List<Category>?): RecyclerView.Adapter<SubcategoryHorizontalListAdapter.SubcategoryItemViewHolder>() {
            private var onItemClickListener: OnItemClickListener? = null
            /**
             * The adapter's own copy of the subcategory list; a null list gives an empty adapter.
             */
            private val items = arrayListOf<Category>()

            init {
                items.run {
                    clear()
                    addAll(categories ?: listOf())
                }
            }

            fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
                this.onItemClickListener = onItemClickListener
            }

            fun replaceItemAt(position: Int, subcategory: Category) {
                items[position] = subcategory
                notifyItemChanged(position)
            }

            fun getItem(position: Int): Category? {
                return items.getOrNull(position)
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): SubcategoryItemViewHolder {
                return SubcategoryItemViewHolder(parent)
            }

            override fun onBindViewHolder(holder: SubcategoryItemViewHolder, position: Int) {
                val subcategory = items[position]
                holder.bind(subcategory)
            }

            override fun getItemCount(): Int {
                return items.size
            }

            override fun getItemId(position: Int): Long {
                // The stable id is the hash of the id string, so subcategories with equal id
                // strings share an item id.
                return items[position].id.hashCode().toLong()
            }

            inner class SubcategoryItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
                parent.inflate(R.layout.list_item_subcategory_preference)
            ){
                private val categoryImage = itemView.findViewById<ImageView>(R.id.category_image)
                private val name = itemView.findViewById<TextView>(R.id.name)
                private val checkedOverlay = itemView.findViewById<View>(R.id.checked_layout)

                init {
                    // bindingAdapterPosition can be NO_POSITION while updates are pending, and
                    // getItem then returns null.
                    itemView.setOnClickListener { onItemClickListener?.onItemClick(bindingAdapterPosition) }
                }

                fun bind(subcategory: Category) {
                    name.text = subcategory.title

                    val userGender = gender
                    // Only the exact strings "male" and "female" pick gendered images; null or any
                    // other value uses images.any.
                    when(userGender){
                        "male" -> {
                            displayImage(
                                "${subcategory.images.male}",
                                categoryImage
                            )
                        }
                        "female" -> {
                            displayImage(
                                "${subcategory.images.female}",
                                categoryImage
                            )
                        }
                        else -> {
                            displayImage(
                                "${subcategory.images.any}",
                                categoryImage
                            )
                        }
                    }

                    // Visibility is set in both branches so that a recycled tile never keeps the
                    // previous subcategory's checked overlay.
                    if(subcategory.selected)
                        checkedOverlay.visibility = View.VISIBLE
                    else
                        checkedOverlay.visibility = View.GONE
                }

                private fun displayImage(url: String, imageView: ImageView) {
                    // Loads the URL with a cross-fade into the given view.
                    glideRequestManager?.let {
                        it.load(url)
                            ?.transition(DrawableTransitionOptions.withCrossFade())
                            ?.into(imageView)
                    }
                }

            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnCategorySelectedListener {
        fun onCategorySelected(subcategory: Category, selected: Boolean)
    }
}
