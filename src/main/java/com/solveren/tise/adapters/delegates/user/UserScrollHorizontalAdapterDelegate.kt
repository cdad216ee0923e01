/*
 * Renders a section styled "users-scroll-horizontal" as one full-width grid row that holds a
 * nested horizontal RecyclerView of users. On the first bind it adds an advert count to the
 * section's params, fetches users through UserSectionDataProvider and stores them in a list shared
 * by the whole delegate. Later binds reuse that list instead of fetching again. Each view holder
 * gives its nested adapter a ListParentDelegate that reads positions from the shared list and
 * sends edits to the nested HorizontalUsersListAdapter, while it forwards window, bundle,
 * navigator and tracker lookups to the outer listParentDelegate.
 */
package com.solveren.tise.adapters.delegates.user

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.adapters.HorizontalUsersListAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.ListParentDelegate
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.sectionslist.managers.dataproviders.UserSectionDataProvider
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.user.User
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.navigator.IAppNavigator
import kotlinx.coroutines.CoroutineScope

class UserScrollHorizontalAdapterDelegate(
    val context: Context,
    spanCount: Int,
    val listParentDelegate: ListParentDelegate,
    val createUserSubscriptionUseCase: CreateUserSubscriptionUseCase,
    val deleteUserSubscriptionUseCase: DeleteUserSubscriptionUseCase,
    val lifeCycleScope: CoroutineScope,
    private val userSectionDataProvider: UserSectionDataProvider,
    val userPrefHelper: UserPrefHelper,

    ) : AbsSectionItemAdapterDelegate(spanCount) {

    /**
     * Shared by every holder this delegate creates and never cleared here, so every matching
     * section shows the same users once the first load has filled it.
     */
    val users: ArrayList<User> by lazy { arrayListOf<User>() }

    companion object {
        /**
         * Written into the section params as include_adverts before the first fetch.
         */
        const val NUM_ADVERTS_FOR_USER = 6
    }



    /**
     * Copies each param into a map of strings, then asks the provider to load the section URL with
     * that map. onFail is empty, so a failed load sets no adapter and leaves users empty, which
     * makes the next bind fetch again.
     */
    private fun loadItems(section: Section, success: (List<User>) -> Unit) {
        val initialData: HashMap<String, String> = hashMapOf()
        val params: Set<Map.Entry<String, *>> = section.content.params.entries
        params.forEach {
            // Values are stringified, so an include_adverts value of 6 is sent as "6".
            initialData[it.key] = it.value.toString()
        }
        userSectionDataProvider.loadData(section.content.url.toString(), initialData, object :
            UserSectionDataProvider.Callback {
            override fun onItemsFetched(results: List<User>) {
                results.let { success(it) }
            }

            override fun onFail(statusCode: Int, errorMessage: String?) {
            }
        })
    }

    /**
     * Taking the full span count makes this row as wide as the outer grid.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        return spanCount
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ScrollHorizontalListViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull turns an out-of-range position into false instead of an exception.
        return items.getOrNull(position)?.let { item ->
            item is Section && "users-scroll-horizontal" == item.style.preferred
        } ?: false
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched a Section at this position.
        val section = items[position] as Section
        (holder as ScrollHorizontalListViewHolder).bind(section)
    }

    inner class ScrollHorizontalListViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_user_scroll_horizontal)) {

        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        /**
         * One decoration per holder, sized from the _16px dimension resource.
         */
        private val itemDecoration: RecyclerView.ItemDecoration =
            CustomSpacesDecoration(context.resources.getDimensionPixelSize(R.dimen._16px))

        /**
         * Created lazily, so each holder builds at most one listener. It is passed this holder's
         * own parent delegate and no subscription change listener.
         */
        private val userListActionListener: UserListActionListener by lazy {
            UserListActionListener(
                context, getParentListDelegate(),
                subscriptionChangeListener = null, createUserSubscriptionUseCase,
                deleteUserSubscriptionUseCase, lifeCycleScope, userPrefHelper
            )
        }

        fun bind(section: Section) {
            val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = manager
            // Removing before adding keeps a rebound holder from stacking the same decoration
            // twice, which would double every offset.
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
            if (users.isEmpty()) {
                // This changes the Section object itself, so the entry stays in its params after
                // the bind.
                section.content.params["include_adverts"] = NUM_ADVERTS_FOR_USER
                loadItems(section) {
                    // Checked again because several holders can start a fetch while the list is
                    // empty. Only the first result is kept, and every later callback still builds
                    // its adapter over that shared list.
                    if (users.isEmpty()) users.addAll(it)
                    recyclerView.adapter = HorizontalUsersListAdapter(context, users, userListActionListener)
                }
            } else {
                recyclerView.adapter = HorizontalUsersListAdapter(context, users, userListActionListener)
            }
        }

        private fun getParentListDelegate(): ListParentDelegate {
            return object : ListParentDelegate() {

                override fun get(adapterPosition: Int): Any? {
                    // Adapter positions index straight into the shared users list.
                    return users.getOrNull(adapterPosition)
                }

                override fun delete(item: Any) {
                    (recyclerView.adapter as HorizontalUsersListAdapter).remove(item as com.solveren.tise.domain.model.user.User)
                }

                override fun update(item: Any, withPayload: Boolean) {
                    (recyclerView.adapter as HorizontalUsersListAdapter).update(item as com.solveren.tise.domain.model.user.User, withPayload)
                }

                override fun updatePartially(item: Any, payloads: Any?) {
                    (recyclerView.adapter as HorizontalUsersListAdapter).update(item as com.solveren.tise.domain.model.user.User, payloads != null)
                }

                override fun replace(old: Any, withNew: Any) {
                    (recyclerView.adapter as HorizontalUsersListAdapter).replace(
                        old as com.solveren.tise.domain.model.user.User,
                        withNew as com.solveren.tise.domain.model.user.User
                    )
                }

                /**
                 * From here on, calls that are not about the user list go unchanged to the outer
                 * delegate.
                 */
                override fun getViewRoot(): ViewGroup? = listParentDelegate.getViewRoot()

                override val window: Window?
                    get() = listParentDelegate.window

                override fun getBundle(): Bundle? = listParentDelegate.getBundle()

                override fun appNavigator(): IAppNavigator {
                    return listParentDelegate.appNavigator()
                }

                override fun getMixpanelTracker(): MixpanelTracker {
                    return listParentDelegate.getMixpanelTracker()
                }

                override fun getAppsFlyerEventTracker(): AppsFlyerEventTracker {
                    return listParentDelegate.getAppsFlyerEventTracker()
                }

            }
        }

    }

    /**
     * Used to add custom spacing on the recyclerview.
     * Adds left, top and double bottom spacing to every item, and right spacing to the last child only.
     */
    inner class CustomSpacesDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // With no adapter the rect keeps its previous values. With spacing 16 and 3 items,
            // items 0 and 1 get left 16, right 0, top 16 and bottom 32, and item 2 also gets right
            // 16.
            val adapter = parent.adapter ?: return
            val position = parent.getChildAdapterPosition(view)
            val itemCount = adapter.itemCount

            // Left spacing for every item, right spacing only after the last one
            outRect.left = spacing
            outRect.right = if (position == itemCount - 1) spacing else 0
            outRect.top = spacing
            outRect.bottom = spacing * 2
        }
    }
}
