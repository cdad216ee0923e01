/*
 * Shows one user-defined list of adverts as a screen with two tabbed advert sections, a header of
 * counts, and owner or contributor options. onCreate reads a list id from the intent and fetches
 * the list; ListByIdCollector stores it in tiseList and calls initContentView, which builds the
 * pager, header and option handlers. Every later action (rename, describe, privacy, delete,
 * follow, contributors) goes through a repository or use case whose result is handled by a nested
 * collector or callback. After each change, that handler updates tiseList in place and refreshes
 * the activity result, so the caller gets the latest list when this screen closes.
 */
package com.solveren.tise.activities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.google.android.material.tabs.TabLayout
import com.solveren.tise.R
import com.solveren.tise.adapters.AbsFragmentPagerAdapter
import com.solveren.tise.commons.toUri
import com.solveren.tise.components.sectionslist.SectionsListFragment
import com.solveren.tise.components.sectionslist.SectionsListFragmentBuilder
import com.solveren.tise.contributors.list.view.UDLContributorListActivity
import com.solveren.tise.databinding.ActivityProfileUdlBinding
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Content
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.domain.repo.UDLRepository
import com.solveren.tise.domain.use_case.subscription.CreateListSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.CreateSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteListSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteSubscriptionUseCase
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.profile.main.view.fragments.ProfileBaseFragment.TabInstance
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.TiseBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Hosts the adverts pager and receives SectionsListFragment callbacks for refresh and empty
 * sections. Almost every method reads tiseList, so none of them may run before the first
 * successful fetch.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class ProfileUDLActivity : Hilt_ProfileUDLActivity(), SectionsListFragment.Callbacks {
    companion object {
        /**
         * Extra key put as true in the result intent after a successful delete, so the caller can
         * tell a deleted list from an updated one.
         */
        const val RESULT_UDL_DELETED = "_udl_deleted"
    }

    @Inject
    lateinit var createListSubscriptionUseCase: CreateListSubscriptionUseCase

    @Inject
    lateinit var deleteListSubscriptionUseCase: DeleteListSubscriptionUseCase

    private lateinit var binding: ActivityProfileUdlBinding

    @Inject
    lateinit var udlRepository: UDLRepository
    /**
     * Assigned only by ListByIdCollector on a successful fetch. Collectors then mutate this same
     * instance, and it is what setResult() sends back.
     */
    private lateinit var tiseList: TiseList

    /**
     * Falls back to an empty string when no user id is stored, and isOwner and isContributor
     * compare against that value.
     */
    private val userID by lazy {
        userPrefHelper.userId ?: ""
    }

    private lateinit var mSectionsPagerAdapter: AbsFragmentPagerAdapter
    /**
     * Lazy because getString needs an attached context. Its first use is in addOrUpdateSections,
     * which runs after onCreate.
     */
    private val mUserAdsPlaceholder by lazy {
        TabInstance.Placeholder(
            icon = R.drawable.ic_empty_feed,
            title = getString(R.string.profile_udl_empty_list)
        )
    }
    private val mPlaceholderActive by lazy {
        arrayListOf<Boolean>()
    }

    /**
     * Rebuilt on every addOrUpdateSections call. The pager, the tab icons and the page listener
     * all index into it by position.
     */
    private val mTabInstances = arrayListOf<TabInstance>()

    /**
     * Sort last picked in the filter popup. The popup reads it to mark the checked option, and a
     * reload resets it to "added.desc" to match the sections' initial sort parameter.
     */
    private var mAppliedSort = "added.desc"

    private fun isOwner(): Boolean {
        return tiseList.isOwner(userID)
    }

    /**
     * Launched in lifecycleScope, so collection is cancelled when the activity is destroyed.
     */
    private fun getListById(id: String) {
        lifecycleScope.launch {
            udlRepository.getListById(id).collect(ListByIdCollector(this@ProfileUDLActivity, this@ProfileUDLActivity))
        }
    }

    /**
     * Called from initContentView, which runs after the first fetch and again after each list info
     * update. For that reason, it clears old tabs and listeners before adding new ones so that
     * handlers don't pile up.
     */
    private fun addOrUpdateSections() {
        mTabInstances.clear()
        val style = Style("grid", "feed")

        // The {listId} placeholder is replaced with the list id. For id "abc", this gives the path
        // /api/list/abc/adverts, and toUri then appends sort=added.desc.
        val urlTemplate = UrlUtils.hostOrigin("https://marketplace.example") + "/api/list/{listId}/adverts"
        val url = urlTemplate.replace("{listId}", tiseList.id)
        val parameters = hashMapOf<String, String>("sort" to "added.desc")
        // Owners and everyone else get different media query values, and both tabs share the
        // chosen one.
        val mq = "user_own_list".takeIf { isOwner() } ?: "user_list"

        val content = Content(
            url.toUri(parameters),
            mediaQuery = mq
        )

        val section = Section("", "adverts", style, content)

        // First tab (grid icon). Both tabs use the same endpoint and sort and differ only in their
        // Style arguments, which are swapped, and in their tab icon.
        mTabInstances.add(TabInstance(R.drawable.bg_tab_grid_view, section, mUserAdsPlaceholder))

        val style1 = Style("feed", "grid")

        val urlTemplate1 = UrlUtils.hostOrigin("https://marketplace.example") + "/api/list/{listId}/adverts"
        val url1 = urlTemplate1.replace("{listId}", tiseList.id)
        val parameters1 = hashMapOf<String, String>("sort" to "added.desc")

        val content1 = Content(
            url1.toUri(parameters1),
            ArrayList(),
            ArrayList(),
            mediaQuery = mq
        )

        val section1 = Section("", "adverts", style1, content1)

        mTabInstances.add(TabInstance(R.drawable.bg_tab_list_view, section1, mUserAdsPlaceholder))

        // Each page's fragment is built from a one-element section list taken from mTabInstances
        // at the same position.
        mSectionsPagerAdapter =
            object : AbsFragmentPagerAdapter(supportFragmentManager, mTabInstances.size) {
                override fun getItem(position: Int): Fragment =
                    SectionsListFragmentBuilder(arrayListOf(mTabInstances[position].section)).build()
            }

        binding.sectionViewPager.adapter = mSectionsPagerAdapter

        // Of all the pages, it acts only on the selected one. It clears that fragment's list
        // background with true only when mPlaceholderActive has a true entry at that position, and
        // with false for an out-of-range position.
        val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                (0 until mSectionsPagerAdapter.count).forEach { i ->
                    val selected = i == position
                    val fragment = mSectionsPagerAdapter.registeredFragment[i]
                        .takeIf { f -> f != null && f.isAdded && f is SectionsListFragment && f.view != null }
                            as? SectionsListFragment

                    if (fragment != null && selected) {
                        fragment.clearListBackground(
                            position in mPlaceholderActive.indices && mPlaceholderActive[position]
                        )
                    }
                }
            }
        }
        binding.sectionViewPager.clearOnPageChangeListeners()
        binding.sectionViewPager.addOnPageChangeListener(onPageChangeListener)
        // ViewPager does not report the page already shown when a listener is added. Posting a
        // manual call applies the same background handling to the initial page after layout.
        binding.sectionViewPager.post {
            onPageChangeListener.onPageSelected(binding.sectionViewPager.currentItem)
        }

        // With two tabs this is 1, which keeps the other page from being torn down. Because of
        // that, the filter and page code can still reach both fragments.
        binding.sectionViewPager.offscreenPageLimit = mTabInstances.size - 1
        binding.sectionTabLayout.clearOnTabSelectedListeners()
        binding.sectionTabLayout.setupWithViewPager(binding.sectionViewPager)

        // Each tab gets a custom view with its icon. The arrow starts visible only on tab 0, which
        // matches the initially selected page; SectionTabSelectedListener then moves it.
        for (i in 0 until mTabInstances.size) {
            binding.sectionTabLayout.getTabAt(i)?.setIcon(mTabInstances[i].icon)

            val tabView: View = LayoutInflater.from(this@ProfileUDLActivity)
                .inflate(R.layout.layout_profile_tab, binding.sectionTabLayout, false)

            binding.sectionTabLayout.getTabAt(i)?.customView = tabView
            tabView.findViewById<AppCompatImageView>(R.id.icon).setImageResource(mTabInstances[i].icon)
            tabView.findViewById<AppCompatImageView>(R.id.arrow).visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
        }

        binding.sectionTabLayout.addOnTabSelectedListener(SectionTabSelectedListener())

        // The TabLayout's first child is the strip that holds one view per tab. indexOfChild on a
        // clicked view therefore gives that tab's position.
        val tabs = binding.sectionTabLayout.getChildAt(0).takeIf { it is LinearLayout }
            as? LinearLayout

        // Long-pressing a tab opens the sort popup with no dismiss action. Returning true consumes
        // the long press.
        val longClickListener = View.OnLongClickListener { v ->
            showAdFilterOptionsPopup(v) {}
            true
        }

        // A click on the already selected tab opens the filter popup as well
        val clickListener = View.OnClickListener { v ->
            val index = tabs?.indexOfChild(v)
            if (index != null && index == binding.sectionTabLayout.selectedTabPosition) {
                longClickListener.onLongClick(v)
            }
        }

        (0 until 2).forEach { i ->
            tabs?.getChildAt(i)?.also {
                // Only the first two tab views get these listeners, which matches the two tabs
                // built above.
                it.setOnClickListener(clickListener)
                it.setOnLongClickListener(longClickListener)
            }
        }
    }

    /**
     * Shows the sort options under the anchor tab, or above it when there is no room. Choosing an
     * option stores it in mAppliedSort and reloads the adverts of both pages with that sort.
     * onDismiss runs when the window closes for any reason.
     */
    private fun showAdFilterOptionsPopup(view: View, onDismiss: () -> Unit) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_filter_profile_ads, null, false)
        // A focusable popup takes input focus, so touches outside it and the back key dismiss it.
        val w = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, /*focusable=*/true)

        val onClickFilter = object : View.OnClickListener {
            override fun onClick(v: View) {
                // Any click that is neither latest-first nor sold-first comes from the
                // available-first button, which maps to "sold.asc".
                val sort = when (v.id) {
                    R.id.btn_view_latest_first -> "added.desc"
                    R.id.btn_view_sold_first -> "sold.desc"
                    else -> "sold.asc"
                }
                mAppliedSort = sort
                w.dismiss()

                // Pages whose fragment is not registered, not added or has no view are skipped,
                // and those pages keep their earlier sort.
                fun setAdFilter(tab: Int, sort: String) {
                    mSectionsPagerAdapter.registeredFragment[tab]
                        .takeIf { it != null && it.isAdded && it is SectionsListFragment && it.view != null }
                        ?.let {
                            (it as SectionsListFragment)
                                .reloadAdvertSections(mapOf("sort" to sort))
                        }
                }

                (0 until 2).forEach {
                    setAdFilter(it, sort)
                }
            }
        }

        // When the current page index is outside mTabInstances, the sort becomes null and falls to
        // the else branch.
        val currentSectionIndex = binding.sectionViewPager.currentItem
        // Reads the sort last applied from this popup. An unknown value checks the available-first
        // button.
        val sort = mAppliedSort.takeIf { currentSectionIndex in mTabInstances.indices }
        val checkedBtn = when (sort) {
            "added.desc" -> R.id.btn_view_latest_first
            "sold.desc" -> R.id.btn_view_sold_first
            else -> R.id.btn_view_available_first
        }

        // Marks as selected only the button whose id matches checkedBtn, and the same rule is
        // repeated for the other two buttons.
        popupView.findViewById<View>(R.id.btn_view_available_first).apply {
            setOnClickListener(onClickFilter)
            isSelected = id == checkedBtn
        }
        popupView.findViewById<View>(R.id.btn_view_latest_first).apply {
            setOnClickListener(onClickFilter)
            isSelected = id == checkedBtn
        }
        popupView.findViewById<View>(R.id.btn_view_sold_first).apply {
            setOnClickListener(onClickFilter)
            isSelected = id == checkedBtn
        }

        //update ic_check constraint
        val checkIcon = popupView.findViewById<View>(R.id.ic_check)
        // Aligns the check icon's top with the checked button so that the icon sits beside it.
        val layoutParams = checkIcon.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, checkedBtn)

        // show the popup window
        val yOffset = resources.getDimensionPixelSize(R.dimen._6sdp)

        // Measuring with UNSPECIFIED specs gives the popup's natural height before it is shown,
        // which the placement below depends on.
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val rootView = findViewById<ViewGroup>(android.R.id.content)
        val rootViewLocation = IntArray(2)
        view.getLocationInWindow(rootViewLocation)

        // Show above the anchor if the popup would not fit below it
        val screenHeight = rootView.height
        // Example: with the anchor top at 1500, yOffset 12, anchor height 100, popup height 400
        // and a root height of 1800, 1500+12+100+400 = 2012 > 1800, so yPos = 1500-12-400 = 1088.
        val yPos =
            if (rootViewLocation[1] + yOffset + view.height + popupView.measuredHeight > screenHeight)
                rootViewLocation[1] - yOffset - popupView.measuredHeight
            else
                rootViewLocation[1] + yOffset + view.height
        w.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, yPos)

        // Attached after showAtLocation; it fires on any dismiss, including the w.dismiss() after
        // a sort is chosen.
        w.setOnDismissListener {
            onDismiss()
        }

    }

    /**
     * DeleteListCollector handles the result, and on success it finishes the activity.
     */
    private fun deleteList() {
        lifecycleScope.launch {
            udlRepository.deleteListById(tiseList.id)
                .collect(DeleteListCollector(this@ProfileUDLActivity, this@ProfileUDLActivity))
        }
    }

    /**
     * Both arguments default to null, so callers pass only the field they change.
     * UpdateListInfoCollector uses the non-null one to choose its success message.
     */
    private fun updateListInfo(listName: String? = null, listDescription: String? = null) {
        lifecycleScope.launch {
            udlRepository.updateList(tiseList.id, listName, listDescription)
                .collect(
                    UpdateListInfoCollector(
                        this@ProfileUDLActivity, this@ProfileUDLActivity,
                        listName, listDescription
                    )
                )
        }
    }

    /**
     * isChecked is the requested public state. tiseList.isPublic is updated only when the
     * collector sees success.
     */
    private fun onToggleListPrivacy(isChecked: Boolean) {
        lifecycleScope.launch {
            udlRepository.updateList(tiseList.id, isPublic = isChecked).collect(
                OnToggleListPrivacyCollector(
                    this@ProfileUDLActivity,
                    this@ProfileUDLActivity,
                    isChecked
                )
            )
        }
    }

    private fun onToggleSubscription(isChecked: Boolean) {
        when (isChecked) {
            false -> deleteSubscription()
            true -> createSubscription()
        }
    }

    /**
     * On success, only the displayed follower count changes; tiseList.subscriberCount is left as
     * is.
     */
    private fun deleteSubscription() {
        deleteListSubscriptionUseCase.invoke(lifecycleScope, tiseList.id, object : DeleteSubscriptionUseCase.Callback {
            override fun onUnsubscribed() {
                updateFollowersCount(false)
            }

            override fun onError(errorMessage: String?) {
                val message = errorMessage
                    ?: getString(R.string.something_went_wrong)
                showIconMessage(message, IconMessage.Type.ERROR)
            }
        })
    }

    /**
     * A reward text, when the server returns one, is shown as a reward message after the count is
     * updated.
     */
    private fun createSubscription() {
        createListSubscriptionUseCase.invoke(lifecycleScope, tiseList.id, object : CreateSubscriptionUseCase.Callback {
            override fun onSubscribed(reward: Reward?) {
                updateFollowersCount(true)
                reward?.text?.let {
                    showIconMessage(it, IconMessage.Type.REWARD)
                }
            }

            override fun onError(errorMessage: String?) {
                val message = errorMessage
                    ?: getString(R.string.something_went_wrong)
                showIconMessage(message, IconMessage.Type.ERROR)
            }
        })
    }

    /**
     * Adjusts the displayed number locally instead of refetching. For example, "12" becomes "13"
     * on follow and "11" on unfollow.
     */
    private fun updateFollowersCount(followed: Boolean) {
        binding.followersCount.text?.let { text ->
            var followerCount = text.toString().toInt()
            if (followed)
                followerCount++
            else
                followerCount--

            binding.followersCount.setText(followerCount.toString())
        }
    }

    /**
     * Visibility follows tiseList.description rather than the argument. The text is then limited
     * to 4 lines with a "see more" label, and the trailing lambda puts the full description back
     * into the view.
     */
    private fun setupDescription(description: CharSequence?) {
        binding.description.apply {
            setText(description)
            visibility = if (tiseList.description.isNullOrEmpty()) View.GONE else View.VISIBLE

            ExtensionUtils.makeTextResizable(
                this,
                4,
                getString(R.string.profile_bio_see_more),
                ContextCompat.getColor(this@ProfileUDLActivity, R.color.text_color_primary_50),
                {
                    text = description
                }
            )
        }
    }

    /**
     * Registered as a property initializer so that it exists before the activity starts, as the
     * Activity Result API requires. It handles the list returned by UDLContributorListActivity.
     */
    private val resultEditListContributorsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                //SUCCESS
                if (data != null) {
                    // API 33 and newer use the typed getParcelableExtra; older releases use the
                    // untyped call plus a safe cast, which yields null on a type mismatch.
                    val updatedList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra("_tise_list", TiseList::class.java)
                    } else {
                        data.getParcelableExtra<Parcelable>("_tise_list") as? TiseList
                    }

                    // Replaces the member list's contents in place and sets memberCount to the new
                    // size, so the header count and the result intent agree.
                    updatedList?.let {
                        tiseList.memberCount = it.members.size
                        tiseList.members.clear()
                        tiseList.members.addAll(it.members)

                        binding.listContributorsCount.text = tiseList.members.size.toString()

                        setResult()
                    }
                }
            }
        }

    private fun showListContributors() {
        resultEditListContributorsLauncher.launch(Intent(this, UDLContributorListActivity::class.java).apply {
            putExtra("_tise_list", tiseList)
        })
        // Slides the contributor screen in from the right; onBackPressed plays the reverse
        // transition.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * Options are shown to owners and contributors. Delete, rename, description and privacy are
     * owner-only, while collaborators, share and cancel are available to anyone who can open the
     * sheet. isOwner is captured when this runs, and initContentView runs it again on every
     * refresh.
     */
    private fun setupUDLSettings() {
        val isOwner = isOwner()
        val isContributor = tiseList.isContributor(userID)
        binding.udlIcOptions.visibility = if (isOwner || isContributor) View.VISIBLE else View.GONE
        binding.udlIcOptions.setOnClickListener {
            val dialog = TiseBottomSheetDialog(this)
            val contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_udl_options, null)

            val deleteList = contentView.findViewById<Button>(R.id.udl_btn_delete)
            deleteList.visibility = if (isOwner) View.VISIBLE else View.GONE
            deleteList.setOnClickListener {
                // The confirmation cannot be dismissed by back or outside touch. "Yes" closes both
                // the alert and the options sheet before the delete request starts.
                val alert = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.are_you_sure))
                    .setMessage(getString(R.string.all_data_will_be_lost))
                    .setNegativeButton(R.string.no) { d, _ ->
                        d.dismiss()
                    }
                    .setPositiveButton(R.string.yes_sure) { d: DialogInterface, _: Int ->
                        d.dismiss()
                        dialog.dismiss()
                        this@ProfileUDLActivity.deleteList()
                    }.create()

                alert.setCancelable(false)
                alert.setCanceledOnTouchOutside(false)
                alert.show()
            }

            val renameList = contentView.findViewById<Button>(R.id.udl_btn_change_name)
            renameList.visibility = if (isOwner) View.VISIBLE else View.GONE
            renameList.setOnClickListener {
                // Sends only the new name. updateListInfo leaves listDescription null, so the
                // collector reports a name change.
                val onNewName = object : Function1<CharSequence?, Unit> {
                    override fun invoke(name: CharSequence?) {
                        updateListInfo(name?.toString())
                        dialog.dismiss()
                    }
                }
                showInputDialog(this, getString(R.string.new_name), tiseList.name, onNewName)
            }

            val changeListDescription = contentView.findViewById<Button>(R.id.udl_btn_change_list_description)
            changeListDescription.visibility = if (isOwner) View.VISIBLE else View.GONE
            changeListDescription.setOnClickListener {
                val onNewDescription = object : Function1<CharSequence?, Unit> {
                    override fun invoke(description: CharSequence?) {
                        updateListInfo(listDescription = description.toString())
                        dialog.dismiss()
                    }
                }
                showInputDialog(this, getString(R.string.new_description), tiseList.description, onNewDescription)
            }

            val changePrivacy = contentView.findViewById<Button>(R.id.udl_btn_change_privacy)
            changePrivacy.visibility = if (isOwner) View.VISIBLE else View.GONE
            // The label names the opposite of the current state, and the click requests exactly
            // that toggle.
            changePrivacy.text =
                getString(if (tiseList.isPublic) R.string.make_private else R.string.make_public)
            changePrivacy.setOnClickListener {
                onToggleListPrivacy(!tiseList.isPublic)
                dialog.dismiss()
            }

            val collaborators = contentView.findViewById<Button>(R.id.udl_btn_collaborators)
            collaborators.setOnClickListener {
                // The contributor screen is launched from the dismiss listener, so the sheet is
                // gone before the new activity appears. Share follows the same pattern.
                dialog.setOnDismissListener { showListContributors() }
                dialog.dismiss()
            }

            val shareList = contentView.findViewById<Button>(R.id.udl_btn_share_list)
            shareList.setOnClickListener {
                dialog.setOnDismissListener {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    val url = "https://marketplace.example/list/" + tiseList.id
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
                    sharingIntent.type = "text/plain"

                    //Start share intent
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.send_to)))
                }
                dialog.dismiss()
            }

            val cancel = contentView.findViewById<Button>(R.id.udl_btn_cancel)
            cancel.setOnClickListener {
                dialog.dismiss()
            }

            dialog.setContentView(contentView)
            dialog.show()
        }
    }

    /**
     * Shows a non-cancellable text prompt prefilled with defaultValue. onSaved receives the edited
     * text when Save is pressed.
     */
    private fun showInputDialog(
        activity: ProfileUDLActivity,
        title: String,
        defaultValue: CharSequence?, onSaved: (CharSequence?) -> Unit
    ) {
        val inputView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_input, null)
        inputView.findViewById<View>(R.id.subtitle).visibility = View.GONE
        val editText = inputView.findViewById<EditText>(R.id.input_box)
        editText.setText(defaultValue)
        // Places the cursor after the prefilled text.
        editText.setSelection(editText.text.length)

        val alertDialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(inputView)
            .setPositiveButton(activity.getString(R.string.save), null)
            .setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.create()

        // Replace the positive button's click handling so the callback runs before dismissing
        alertDialog.setOnShowListener { dialog ->
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                onSaved.invoke(editText.text)
                dialog.dismiss()
            }
        }
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Rebuilds the whole screen from tiseList. It runs after the first fetch and again after each
     * name or description update, and it ends by refreshing the activity result.
     */
    private fun initContentView() {
        addOrUpdateSections()
        // The freshly built sections request "added.desc", so the stored popup choice is reset to
        // match.
        mAppliedSort = "added.desc"

        binding.udlTitle.text = tiseList.name

        binding.followersCount.setText(tiseList.subscriberCount.toString())
        binding.listContributorsCount.setText(tiseList.memberCount.toString())
        binding.adCount.setText(tiseList.adCount.toString())

        setupDescription(tiseList.description)

        val isOwner = isOwner()
        // Owners get a privacy toggle and never the follow toggle; all other users get the follow
        // toggle and no privacy toggle.
        when {
            isOwner -> binding.apply {
                toggleListPrivacy.visibility = View.VISIBLE
                toggleListPrivacy.isChecked = tiseList.isPublic
                toggleListPrivacy.setOnClickListener {
                    onToggleListPrivacy(toggleListPrivacy.isChecked)
                }
                toggleFollowList.visibility = View.GONE
            }

            else -> binding.apply {
                toggleFollowList.visibility = View.VISIBLE
                // A null isFollowing shows as unfollowed. The checked state is assigned before
                // this call attaches its listener, so the assignment does not go through the new
                // listener.
                toggleFollowList.isChecked = tiseList.isFollowing ?: false
                toggleFollowList.setOnCheckedChangeListener { _, isChecked ->
                    onToggleSubscription(isChecked)
                }
                toggleListPrivacy.visibility = View.GONE
            }
        }

        binding.listContributorsCountLayout.setOnClickListener {
            showListContributors()
        }

        // The same placeholder is used while loading, on error and for a null model. The image is
        // downsampled so that it is no larger than the target view requires.
        GlideWrapper.with(this)
            ?.load(tiseList.coverImage.toString())
            ?.placeholder(R.drawable.bg_placeholder)
            ?.error(R.drawable.bg_placeholder)
            ?.fallback(R.drawable.bg_placeholder)
            ?.downsample(DownsampleStrategy.AT_MOST)
            ?.into(binding.coverImage)

        setupUDLSettings()
        setResult()
    }

    /**
     * The parcelable list from "_udl", when present, supplies only its id: the screen is always
     * filled from a fresh fetch. If both extras are present, each one starts its own fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileUdlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Closes at once when extras exist but carry neither "_udl" nor "_udl_id".
        if (intent.extras?.containsKey("_udl") == false
            && intent.extras?.containsKey("_udl_id") == false
        ) {
            finish()
            return
        }

        intent.extras?.apply {
            val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("_udl", TiseList::class.java)
            } else {
                getParcelable<Parcelable>("_udl") as? TiseList
            }
            list?.let { getListById(list.id) }
        }

        intent.extras?.apply {
            getString("_udl_id")?.let { id ->
                getListById(id)
            }
        }

        // The title is cleared so the toolbar shows only the up arrow; the list name goes in
        // udlTitle instead.
        binding.udlToolbar.title = ""
        setSupportActionBar(binding.udlToolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    /**
     * Can be called before the first fetch builds the pager, hence the isInitialized guard. Only
     * the current page reloads, with the default sort, and mAppliedSort is reset only when that
     * page's fragment was found.
     */
    override fun onRefreshContent() {
        if (::mSectionsPagerAdapter.isInitialized) {
            mSectionsPagerAdapter.run {
                val currentItem = binding.sectionViewPager.currentItem
                var fragment = registeredFragment[currentItem]
                    .takeIf { f -> f != null && f.isAdded && f is SectionsListFragment && f.view != null }
                        as? SectionsListFragment
                fragment?.reloadAdvertSections(mapOf("sort" to "added.desc"))
                if (fragment != null) mAppliedSort = "added.desc"
            }
        }
    }

    /**
     * Passes the fragment's result data back to the caller unchanged and closes this screen.
     */
    override fun onSectionsEmptied(resultData: Intent) {
        setResult(RESULT_OK, resultData)
        finish()
    }

    override fun onClickBrowseHexagon(card: Card) {
        // Nothing to do
    }

    /**
     * Shows the message over the activity's root content view.
     */
    private fun showIconMessage(message: String, type: IconMessage.Type) {
        MessageBar(this).show(
            IconMessage(message, type),
            findViewById<ViewGroup>(android.R.id.content)
        )
    }

    /**
     * Replaces the pending result with the current tiseList under "_udl". Each successful change
     * calls it, so the caller always receives the latest list.
     */
    private fun setResult() {
        val intent = Intent()
        intent.putExtra("_udl", tiseList)
        setResult(RESULT_OK, intent)
    }

    /**
     * Handles results of the list fetch; the activity and context are kept for the lifetime of the
     * collection.
     */
    internal class ListByIdCollector(
        private val activity: ProfileUDLActivity,
        private val context: Context

    ) : FlowCollector<CallState<TiseList, ApiError>> {

        /**
         * A success with null data is ignored. A success with data sets the lateinit tiseList
         * first, and initContentView depends on that order. Any state other than success or error
         * is ignored as well.
         */
        override suspend fun emit(value: CallState<TiseList, ApiError>) {
            when (value) {
                is CallState.Success -> {
                    value.data?.let {
                        activity.tiseList = it
                        activity.initContentView()
                    }
                }
                is CallState.Error -> {
                    activity.showIconMessage(
                        value.error?.errorMessage ?: context.getString(R.string.something_went_wrong),
                        IconMessage.Type.ERROR
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Holds the requested privacy value and applies it to tiseList only after the server confirms.
     */
    internal class OnToggleListPrivacyCollector(
        private val activity: ProfileUDLActivity,
        private val context: Context,
        private val privacy: Boolean

    ) : FlowCollector<CallState<TiseList, ApiError>> {

        override suspend fun emit(value: CallState<TiseList, ApiError>) {
            when (value) {
                is CallState.Success -> {
                    activity.tiseList.isPublic = privacy
                    // Joins the "list is" text with a space and the public or private label; a
                    // Char plus a String yields a String.
                    val message = activity.getString(R.string.list_is) + when (privacy) {
                        true -> ' ' + activity.getString(R.string.public_list)
                        else -> ' ' + activity.getString(R.string.private_list)
                    }
                    activity.showIconMessage(message, IconMessage.Type.SUCCESS)
                    activity.setResult()
                }
                is CallState.Error -> {
                    val message = value.error?.errorMessage ?: context.getString(R.string.something_went_wrong)
                    activity.showIconMessage(message, IconMessage.Type.ERROR)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Keeps the values that were sent so that the success message can tell which field changed.
     */
    internal class UpdateListInfoCollector(
        private val activity: ProfileUDLActivity,
        private val context: Context, listName: String?,
        listDescription: String?

    ) : FlowCollector<CallState<TiseList, ApiError>> {
        private val listName: String? = listName
        private val listDescription: String? = listDescription

        override suspend fun emit(value: CallState<TiseList, ApiError>) {
            when (value) {
                is CallState.Success -> {
                    value.data?.let {
                        activity.tiseList.name = it.name
                        activity.tiseList.description = it.description

                        // A name takes priority. For example, updateListInfo(listDescription =
                        // "x") leaves listName null, so the description message is chosen.
                        var message: String = if (listName != null) {
                            activity.getString(R.string.list_name_changed)
                        } else if (listDescription != null) {
                            activity.getString(R.string.list_desc_changed)
                        } else {
                            "List updated"
                        }

                        // Rebuilds the screen so the new name and description appear; this also
                        // resets the pager and the sort.
                        activity.initContentView()
                        activity.showIconMessage(message, IconMessage.Type.SUCCESS)
                        activity.setResult()
                    }
                }
                is CallState.Error -> {
                    val message = value.error?.errorMessage ?: context.getString(R.string.something_went_wrong)
                    activity.showIconMessage(message, IconMessage.Type.ERROR)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Handles the delete request, whose success carries no data.
     */
    internal class DeleteListCollector(
        private val activity: ProfileUDLActivity,
        private val context: Context

    ) : FlowCollector<CallState<Void, ApiError>> {

        override suspend fun emit(value: CallState<Void, ApiError>) {
            when (value) {
                is CallState.Success -> {
                    val message = activity.getString(R.string.list_deleted)
                    activity.showIconMessage(message, IconMessage.Type.SUCCESS)
                    // This result replaces any earlier one that held the list. The caller receives
                    // only the deleted flag.
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_UDL_DELETED, true))
                    activity.finish()
                }
                is CallState.Error -> {
                    val message = value.error?.errorMessage ?: context.getString(R.string.something_went_wrong)
                    activity.showIconMessage(message, IconMessage.Type.ERROR)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Keeps the arrow of a tab's custom view visible only on the selected tab.
     */
    internal class SectionTabSelectedListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val arrow: View? = tab?.customView?.findViewById(R.id.arrow)
            arrow?.visibility = View.VISIBLE
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val arrow: View? = tab?.customView?.findViewById(R.id.arrow)
            arrow?.visibility = View.INVISIBLE
        }

        /**
         * A reselected tab stays selected, so its arrow stays visible.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
            val arrow: View? = tab?.customView?.findViewById(R.id.arrow)
            arrow?.visibility = View.VISIBLE
        }
    }

}
