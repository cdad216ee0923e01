/*
 * Shows a list of notifications fed by NotificationsViewModel, whose LiveData streams drive the
 * rows, the empty state, the refresh spinner and error bars. Taps on rows are looked up again in
 * the adapter's current items. They then go through appNavigator to a universal link, an
 * advert-detail destination or a profile destination. Swipe-to-refresh and scrolling down to the
 * last row are forwarded to the view model for reloading and paging. onViewCreated attaches every
 * observer and the adapter before calling viewModel.initiate().
 */
package com.solveren.tise.notifications.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentNotificationsBinding
import com.solveren.tise.domain.model.notification.Notification
import com.solveren.tise.navigator.route.destination.DestinationAdvertDetail
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.notifications.data.NotificationListItem
import com.solveren.tise.notifications.viewmodel.NotificationsViewModel
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class NotificationsFragment :
    Hilt_NotificationsFragment(R.layout.fragment_notifications) {

    /**
     * Resolved on first access; the first access is in onViewCreated, once the fragment is
     * attached.
     */
    private val viewModel : NotificationsViewModel by lazy {
        viewModels<NotificationsViewModel>().value
    }

    /**
     * The toolbar, list, spinner and empty state are all read through this binding, so they are
     * reached only while the view exists.
     */
    private val binding : FragmentNotificationsBinding
            by FragmentViewBindingDelegate(FragmentNotificationsBinding::class.java, this)

    override fun getTAG(): String = "NotificationsFragment"

    override fun hasBackNavigation(): Boolean =
        true

    override fun getToolbar(): MaterialToolbar = binding.toolbar

    /**
     * Combines notification rows with header rows; the callbacks below index adapter.items, so the
     * positions they receive must refer to this adapter's current list.
     */
    internal val adapter : NotificationsAsyncListDifferDelegationAdapter by lazy {
        NotificationsAsyncListDifferDelegationAdapter(
            notificationsAdapterDelegate,
            NotificationHeaderAdapterDelegate()
        )
    }

    private val glideRequestManager by lazy {
        GlideWrapper.with(this@NotificationsFragment)
    }

    /**
     * Each callback gets a position instead of an item and ignores headers, any item that is not a
     * NotificationListItem, and rows whose notification is null.
     */
    private val notificationsAdapterDelegate by lazy {
        NotificationsAdapterDelegate(
            glideRequestManager,
            object : NotificationsAdapterDelegate.Callbacks{
                override fun onViewTise(adapterPosition: Int) {
                    // NO_POSITION is -1, so indexing adapter.items with it would throw instead of
                    // ignoring the tap.
                    if(adapterPosition == RecyclerView.NO_POSITION)
                        return
                    val item = adapter.items[adapterPosition]
                    if(item is NotificationListItem){
                        val notification = item.notification
                        if(notification != null){
                            // An empty for_a means there is no advert to open, so the tap does
                            // nothing.
                            if(notification.for_a.isNotEmpty()){
                                startTiseView(notification)
                            }
                        }
                    }

                }

                override fun onViewUser(adapterPosition: Int) {
                    if(adapterPosition == RecyclerView.NO_POSITION)
                        return

                    val item = adapter.items[adapterPosition]
                    if(item is NotificationListItem){
                        val notification = item.notification
                        if(notification != null){
                            // Only a non-empty for_user opens a profile; otherwise the tap is
                            // ignored.
                            if(notification.for_user.isNotEmpty()){
                                startProfileView(notification)
                            }
                        }
                    }
                }

                override fun onClickItem(adapterPosition: Int) {
                    if(adapterPosition == RecyclerView.NO_POSITION)
                        return

                    val item = adapter.items[adapterPosition]
                    if(item is NotificationListItem){
                        val notification = item.notification
                        if(notification != null){
                            // A universal link wins over the ids; null or "" becomes null through
                            // takeUnless and falls to the run block. For example, link "" with
                            // for_a set opens the advert.
                            notification.universalLink.takeUnless { it.isNullOrEmpty() }?.let { universalLink ->
                                appNavigator.navigate(Uri.parse(universalLink))
                            } ?: run {
                                // When both ids are present, the advert is preferred over the
                                // profile.
                                if(notification.for_a.isNotEmpty()){
                                    startTiseView(notification)
                                } else if(notification.for_user.isNotEmpty()){
                                    startProfileView(notification)
                                }
                            }
                        }
                    }
                }

                fun startTiseView(notification: Notification){
                    // Navigation is skipped when the fragment is no longer attached to an
                    // activity.
                    this@NotificationsFragment.activity?.let{
                        appNavigator.navigate(
                            DestinationAdvertDetail(
                                notification.for_a
                            )
                        )
                    }
                }

                fun startProfileView(notification: Notification){
                    this@NotificationsFragment.activity?.let{
                        appNavigator.navigate(
                            DestinationProfile(
                                userId = notification.for_user,
                                showVisitProfileHeader = true
                            )
                        )
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any progress value ends the pull-to-refresh spinner; the value itself is not inspected.
        viewModel.progressState.observe(viewLifecycleOwner){
            binding.swipeRefreshLayout.isRefreshing = false
        }

        viewModel.notificationsList.observe(viewLifecycleOwner){
            // The empty-state layout shows only when the received list has no items.
            binding.emptyStateLayout.isVisible = it.isEmpty()
            adapter.setItems(it.toList())
        }

        viewModel.event.observe(viewLifecycleOwner){
            // Only ShowError events are handled. A null message falls back to the
            // something_went_wrong string, and the bar is shown over the activity's content view.
            if(it is NotificationsViewModel.Event.ShowError){
                this@NotificationsFragment.activity?.let { activity ->
                    IconMessage.apply {
                        MessageBar(activity).show(
                            IconMessage(
                                message = it.message ?: this@NotificationsFragment.getString(R.string.something_went_wrong),
                                type = IconMessage.Type.ERROR
                            ),
                            activity.findViewById(android.R.id.content)
                        )
                    }
                }
            }
        }

        // The adapter is attached here, before viewModel.initiate() below starts loading.
        initiateList()

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onRefreshContent()
        }

        viewModel.initiate()
    }

    private fun initiateList(){

        binding.notifications.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.notifications.addOnScrollListener(object :
            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            // RecyclerView also calls onScrolled with dy 0 after layout, and dy is negative when
            // scrolling up; the dy>0 check ignores both. With 20 items, a last visible position of
            // 19 equals itemCount - 1 and requests the next page.
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                // Ask for the next page once the last item becomes visible while scrolling down
                if(dy>0)
                    (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).apply {
                        if (findLastVisibleItemPosition() == itemCount - 1) {
                            viewModel.onUserScrollToEnd()
                        }
                    }
            }
        })

        binding.notifications.adapter = this.adapter
    }

    companion object{
        /**
         * Same string that getTAG returns for instances.
         */
        const val TAG = "NotificationsFragment"
    }
}
