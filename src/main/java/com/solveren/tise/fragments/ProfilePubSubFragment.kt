/*
 * Shows a paged list of the users one account follows, or of the users who follow it, chosen by
 * the arguments set in newInstance. onViewCreated reads those arguments, sets the toolbar title,
 * wires a RecyclerView whose single adapter delegate draws user rows, and collects the first page
 * from UserRepository. Every page, first or later, goes through a collector built by
 * getResultCollector, which replaces the list for the first page and appends later pages. A scroll
 * listener requests the page named by the stored next link once the last row is visible, and
 * isLoadingList stops a second request from starting while one is running.
 */
package com.solveren.tise.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.URLUtil
import androidx.annotation.IntDef
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.ListParentDelegate
import com.solveren.tise.adapters.delegates.user.UserListActionListener
import com.solveren.tise.adapters.delegates.user.UserListAdapterDelegate
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentProfilePubSubBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.user.User
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class ProfilePubSubFragment : Hilt_ProfilePubSubFragment(R.layout.fragment_profile_pub_sub) {

    /**
     * Lazy, so it is built on first use from delegatesManager. setupRecyclerView adds the user
     * delegate to that manager before this adapter is first read and attached to the list.
     */
    private val adapter: AnyListAdapter by lazy { AnyListAdapter(delegatesManager) }

    private val binding: FragmentProfilePubSubBinding by FragmentViewBindingDelegate(
        FragmentProfilePubSubBinding::class.java,
        this
    )

    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }

    /**
     * Read once on first use, and empty when no id is stored. isUserSelf compares it with the
     * shown user's id to choose the wording of the empty-list placeholder.
     */
    private val loggedInUserId by lazy { userPrefHelper.getUserId() ?: "" }

    @Inject
    lateinit var afEventTracker: AppsFlyerEventTracker

    /**
     * Id of the user whose list is shown, taken from ARG_USER_ID. It stays empty and nothing loads
     * when that argument is missing.
     */
    private var userId = ""
    /**
     * Set in onAttach only when the host activity implements the interface, otherwise null.
     * setupRecyclerView passes it to UserListActionListener as it is at that moment.
     */
    private var subscriptionChangeListener: UserListActionListener.SubscriptionChangeListener? =
        null
    /**
     * True from the moment a page request starts until its Success or Error state arrives. The
     * scroll listener does not page while it is set, so only one request runs at a time. Loading
     * states leave it unchanged.
     */
    private var isLoadingList: Boolean = false

    @Inject
    lateinit var mixpanelTracker: MixpanelTracker
    /**
     * Link to the following page from the latest response. Null or empty means there are no more
     * pages, and a link that is not a valid URL is joined to a host origin before use.
     */
    private var next: String? = null
    /**
     * One of the FragType values. getInt also returns 0, which is GET_FOLLOWING, when the type
     * argument is absent.
     */
    private var pubSubType: Int = GET_FOLLOWING
    private var userName: String? = null

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var createUserSubscriptionUseCase: CreateUserSubscriptionUseCase

    @Inject
    lateinit var deleteUserSubscriptionUseCase: DeleteUserSubscriptionUseCase

    /**
     * Which list the fragment shows: GET_FOLLOWING or GET_FOLLOWERS.
     */
    @IntDef(GET_FOLLOWING, GET_FOLLOWERS)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FragType

    companion object {
        const val TAG = "ProfilePubSubFragment"
        private const val ARG_USER_NAME = "_user_name"
        private const val ARG_USER_ID = "_user_id"
        private const val ARG_GET_TYPE = "_get_type"
        const val GET_FOLLOWING = 0
        const val GET_FOLLOWERS = 1
        /**
         * Packs the list type, user id and username into the arguments Bundle. That Bundle is kept
         * when the fragment is recreated, so onViewCreated reads these values back from it.
         */
        fun newInstance(getPubSubType: Int, userId: String, username: String): ProfilePubSubFragment {
            val args = Bundle()
            args.putInt(ARG_GET_TYPE, getPubSubType)
            args.putString(ARG_USER_ID, userId)
            args.putString(ARG_USER_NAME, username)
            return ProfilePubSubFragment().apply { arguments = args }
        }
    }

    override fun getTAG() = TAG
    override fun hasBackNavigation(): Boolean = true

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar
    }

    /**
     * The cast throws ClassCastException when the activity does not implement
     * SubscriptionChangeListener. That case is only logged, and the listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            subscriptionChangeListener =
                activity as UserListActionListener.SubscriptionChangeListener
        } catch (e: ClassCastException) {
            Timber.d(
                "${requireActivity().javaClass.name} should implement " +
                        "${UserListActionListener.SubscriptionChangeListener::class.java.name}"
            )
        }
    }

    /**
     * The order of steps matters: arguments are read first because setUpToolbar and the load
     * branch depend on pubSubType, and setupRecyclerView attaches the adapter before the first
     * page is collected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a user id the method stops here, leaving the toolbar title unset, the list
        // without an adapter and nothing loading.
        userId = arguments?.getString(ARG_USER_ID) ?: return
        userName = arguments?.getString(ARG_USER_NAME)
        pubSubType = arguments?.getInt(ARG_GET_TYPE) ?: GET_FOLLOWING
        setUpToolbar(pubSubType)
        setupRecyclerView()
        // isLoadingList is set before collecting so that a scroll during the first load does not
        // start a paging request. The collector is told to replace the list.
        lifecycleScope.launch {
            isLoadingList = true
            if (pubSubType == GET_FOLLOWING) {
                userRepository.getFollowingUsersOfUser(userId).collect(getResultCollector(true))
            } else {
                userRepository.getFollowersOfUser(userId).collect(getResultCollector(true))
            }
        }
    }

    private fun getResultCollector(shouldOverride: Boolean): FlowCollector<CallState<ResultsResponse<User>, ApiError>> {
        return FlowCollector { state: CallState<ResultsResponse<User>, ApiError> ->
            if (!isFragmentAndParentAdded()) return@FlowCollector
            when (state) {
                is CallState.LoadingFromNetwork -> {}

                is CallState.Success -> {
                    isLoadingList = false
                    // A Success without data clears the loading flag and changes nothing else.
                    state.data?.let { onResulted(it, shouldOverride) }
                }

                is CallState.Error -> {
                    isLoadingList = false
                    // errorMessage may be null, in which case showErrorSnack shows a generic
                    // string.
                    showErrorSnack(state.errorMessage)
                }

                else -> {}
            }
        }
    }

    /**
     * Example: a first page of 20 users replaces the list, and a later page of 20 more is appended
     * at index 20. An empty page leaves a filled list untouched and shows the placeholder only
     * when the adapter has no rows.
     */
    private fun onResulted(result: ResultsResponse<User>, shouldOverride: Boolean) {
        // next is stored before the emptiness check, so an empty page still updates the link or
        // ends paging.
        next = result.next
        val items = result.results
        if (items.isNullOrEmpty()) {
            if (adapter.itemCount > 0) return
            binding.pubSubListPlaceholder.visibility = View.VISIBLE
            val text = if (pubSubType == GET_FOLLOWING) {
                // The placeholder wording depends on the list type and on whether the shown user
                // is the logged-in one. For another user, userName is inserted into the text.
                if (isUserSelf(userId)) String.format(
                    Locale.getDefault(),
                    "%s %s",
                    resources.getString(R.string.profile_no_following),
                    Commons.getEmojiByUnicode(0x1F441)
                )
                else String.format(
                    Locale.getDefault(),
                    "%s %s %s",
                    userName,
                    resources.getString(R.string.profile_no_following_other),
                    Commons.getEmojiByUnicode(0x1F644)
                )
            } else {
                if (isUserSelf(userId)) String.format(
                    Locale.getDefault(),
                    "%s %s",
                    resources.getString(R.string.profile_no_followers),
                    Commons.getEmojiByUnicode(0x1F468)
                )
                else String.format(
                    Locale.getDefault(),
                    "%s %s %s %s",
                    resources.getString(R.string.profile_no_followers_other1),
                    userName,
                    resources.getString(R.string.profile_no_followers_other2),
                    Commons.getEmojiByUnicode(0x1F601)
                )
            }
            binding.pubSubListPlaceholder.text = text
        } else if (shouldOverride) adapter.overrideItems(items)
        else adapter.addItems(items, adapter.itemCount)
    }

    /**
     * Any value other than GET_FOLLOWING, null included, gives the followers title.
     */
    private fun setUpToolbar(pubSubType: Int?) {
        val title = when (pubSubType) {
            GET_FOLLOWING -> R.string.profile_following
            else -> R.string.profile_followers
        }
        binding.toolbar.title = getString(title)
    }

    private fun setupRecyclerView() {
        // The delegate draws every item as a user row. Through the ListParentDelegate below, the
        // row's action listener can read, remove, update and replace items in this fragment's
        // adapter, and can reach the activity window, the arguments, the navigator and the
        // trackers.
        delegatesManager.addDelegate(
            UserListAdapterDelegate(
                requireContext(),
                1,
                object : AbsSectionItemAdapterDelegate.ItemStyleCallback {
                    // Every row is a full-width user row: the "list" style the delegate draws.
                    override fun getStyleForItemAt(adapterPosition: Int): Style {
                        return Style("list", "list")
                    }
                },
                userPrefHelper,
                UserListActionListener(
                    requireContext(),
                    object : ListParentDelegate() {
                        // Looks up the item by adapter position in this fragment's adapter, not in
                        // the delegate's own data.
                        override fun get(adapterPosition: Int): Any {
                            return this@ProfilePubSubFragment.adapter.getItem(adapterPosition) as Any
                        }

                        override fun delete(item: Any) {
                            this@ProfilePubSubFragment.adapter.removeItem(item)
                        }

                        override fun update(item: Any, withPayload: Boolean) {
                            this@ProfilePubSubFragment.adapter.updateItem(item, withPayload)
                        }

                        override fun updatePartially(item: Any, payloads: Any?) {
                            this@ProfilePubSubFragment.adapter.updateItemPartially(item, payloads)
                        }

                        override fun replace(
                            old: Any,
                            withNew: Any
                        ) {
                            this@ProfilePubSubFragment.adapter.replaceItem(old, withNew)
                        }

                        // Returns the activity's content view, or null when the fragment has no
                        // activity.
                        override fun getViewRoot(): ViewGroup? {
                            this@ProfilePubSubFragment.activity?.let {
                                return it.findViewById(android.R.id.content)
                            }
                            return null
                        }

                        override val window: Window?
                            get() = this@ProfilePubSubFragment.activity?.window

                        // Gives the row listener the same arguments Bundle that newInstance built.
                        override fun getBundle(): Bundle? {
                            return this@ProfilePubSubFragment.arguments
                        }

                        override fun appNavigator(): IAppNavigator {
                            return this@ProfilePubSubFragment.appNavigator
                        }

                        override fun getMixpanelTracker(): MixpanelTracker =
                            this@ProfilePubSubFragment.mixpanelTracker
                        override fun getAppsFlyerEventTracker(): AppsFlyerEventTracker =
                            this@ProfilePubSubFragment.afEventTracker
                    },
                    subscriptionChangeListener,
                    createUserSubscriptionUseCase,
                    deleteUserSubscriptionUseCase,
                    lifecycleScope,
                    userPrefHelper
                )
            )
        )
        binding.pubSubList.apply {
            layoutManager = LinearLayoutManager(this@ProfilePubSubFragment.context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        val pastVisibleItem = lm.findLastVisibleItemPosition()
                        val remainingItemCount = lm.itemCount
                        // Example: with 20 items and row 19 as the last visible, 19 + 1 >= 20, so
                        // the next page is requested, provided a next link exists and no request
                        // is running.
                        if (pastVisibleItem + 1 >= remainingItemCount && next.notNullOrEmpty() && !isLoadingList) {
                            // a relative next link is resolved against the backend's origin
                            val nextUrl = if (URLUtil.isValidUrl(next)) next else UrlUtils.hostOrigin("https://shop.example") + next
                            nextUrl?.let {
                                // The flag is set in the scroll callback before launching, so
                                // later scroll events do not request the same page again while it
                                // loads.
                                isLoadingList = true
                                lifecycleScope.launch {
                                    userRepository.getFollowersOrFollowingByNextUrl(it)
                                        .collect(getResultCollector(false))
                                }
                            }
                        }
                    }
                }
            })
            // Attached after the delegate has been added, since the lazy adapter is built from
            // delegatesManager.
            adapter = this@ProfilePubSubFragment.adapter
        }
    }

    /**
     * Used only to choose the placeholder wording; an empty stored id matches only an empty
     * userId.
     */
    private fun isUserSelf(userId: String) = loggedInUserId == userId

    /**
     * Falls back to the something_went_wrong string when message is null. Nothing is shown when
     * the fragment has no activity.
     */
    private fun showErrorSnack(message: CharSequence?) {
        activity?.let {
            MessageBar(it).show(
                IconMessage(
                    message ?: getString(R.string.something_went_wrong),
                    IconMessage.Type.ERROR
                ),
                it.findViewById<View>(android.R.id.content) as ViewGroup,
                5000L,
                null,
                null
            )
        }
    }
}
