/*
 * Builds the tab descriptors for a profile screen. Each descriptor pairs a tab icon with a
 * section, whose content URL is the host origin plus an API path, and with a placeholder for an
 * empty tab. Your own profile always gets four tabs: adverts in two styles, liked adverts, and
 * lists. Another user's profile gets the same two advert tabs, plus a lists tab only when that
 * user has at least one list. The object keeps no state, so each result depends only on the
 * arguments passed in.
 */
package com.solveren.tise.profile.main.view.helper

import android.content.Context
import android.net.Uri
import com.solveren.tise.R
import com.solveren.tise.commons.toUri
import com.solveren.tise.domain.model.cards.Content
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.profile.main.view.fragments.ProfileBaseFragment
import com.solveren.tise.utils.UrlUtils

object ProfileTabGenerator {

    /**
     * Both generators use this for every advert tab, so changing its icon or text changes all of
     * those tabs at once.
     */
    private fun getUserAdsPlaceHolder(context: Context): ProfileBaseFragment.TabInstance.Placeholder {
        return ProfileBaseFragment.TabInstance.Placeholder(
                R.drawable.ic_create_new_tise,
                title = context.getString(R.string.profile_start_tising)
        )
    }

    /**
     * Tabs are returned in this order: grid adverts, list adverts, liked adverts, lists. The liked
     * tab reads /api/user/likes with firstIndex=0 in the path, sorts by date.desc and uses the
     * screen id user_liked_adverts. The lists tab reads /api/list, which contains no user id, so
     * userId reaches only the two advert URLs.
     */
    fun generateSelfProfileTabs(context: Context, userId: String): List<ProfileBaseFragment.TabInstance> {
        // The first two tabs query the same adverts URL with the sold.asc sort. They differ only
        // in their icon and in the order of the two Style arguments. In each path, replace runs on
        // the path literal before it is joined to the host origin. With userId 42, the string
        // passed to toUri is the origin followed by /api/user/42/adverts, along with the sort map.
        return arrayListOf(
                ProfileBaseFragment.TabInstance(
                        icon = R.drawable.bg_tab_grid_view,
                        section = Section(
                                "",
                                "adverts",
                                Style("grid", "feed"),
                                Content(
                                        toUri(
                                                UrlUtils.hostOrigin("https://marketplace.example") + "/api/user/{userId}/adverts"
                                                        .replace("{userId}", userId),
                                                hashMapOf("sort" to "sold.asc")
                                        ),
                                        screenId = "profile"
                                )
                        ),
                        placeholder = getUserAdsPlaceHolder(context)
                ),
                ProfileBaseFragment.TabInstance(
                        icon = R.drawable.bg_tab_list_view,
                        section = Section(
                                "",
                                "adverts",
                                Style("feed", "grid"),
                                Content(
                                        toUri(
                                                UrlUtils.hostOrigin("https://marketplace.example") + "/api/user/{userId}/adverts"
                                                        .replace("{userId}", userId),
                                                hashMapOf("sort" to "sold.asc")
                                        ),
                                        screenId = "profile"
                                )
                        ),
                        placeholder = getUserAdsPlaceHolder(context)
                ),
                ProfileBaseFragment.TabInstance(
                        icon = R.drawable.bg_tab_liked_tises,
                        section = Section(
                                "",
                                "adverts",
                                Style("grid", "feed"),
                                Content(
                                        toUri(
                                                UrlUtils.hostOrigin("https://marketplace.example") + "/api/user/likes?firstIndex=0",
                                                hashMapOf("sort" to "date.desc")
                                        ),
                                        screenId = "user_liked_adverts"
                                )
                        ),
                        placeholder = ProfileBaseFragment.TabInstance.Placeholder(
                                R.drawable.ic_heart,
                                R.color.text_color_primary_50,
                                context.getString(R.string.no_liked_tises)
                        )
                ),
                ProfileBaseFragment.TabInstance(
                        icon = R.drawable.bg_tab_self_lists,
                        section = Section(
                                "",
                                "udl",
                                Style("grid-2", "grid"),
                                Content(Uri.parse(UrlUtils.hostOrigin("https://marketplace.example") + "/api/list"))
                        ),
                        placeholder = ProfileBaseFragment.TabInstance.Placeholder(
                                R.drawable.ic_add_to_list,
                                R.color.text_color_primary_50,
                                context.getString(R.string.no_lists)
                        )
                )
        )
    }

    /**
     * Only whether listCount is above zero is used; its actual value makes no other difference.
     */
    fun generateOtherUserProfileTabs(
            context: Context,
            userId: String,
            listCount: Int
    ): List<ProfileBaseFragment.TabInstance> {
        // These two advert tabs are built exactly as in generateSelfProfileTabs, so for a given
        // userId both kinds of profile get the same advert URLs and styles. This profile has no
        // liked-adverts tab.
        val tabs = arrayListOf(
                ProfileBaseFragment.TabInstance(
                        icon = R.drawable.bg_tab_grid_view,
                        section = Section(
                                "",
                                "adverts",
                                Style("grid", "feed"),
                                Content(
                                        toUri(
                                                UrlUtils.hostOrigin("https://marketplace.example") + "/api/user/{userId}/adverts"
                                                        .replace("{userId}", userId),
                                                hashMapOf("sort" to "sold.asc")
                                        ),
                                        screenId = "profile"
                                )
                        ),
                        placeholder = getUserAdsPlaceHolder(context)
                ),
                ProfileBaseFragment.TabInstance(
                        icon = R.drawable.bg_tab_list_view,
                        section = Section(
                                "",
                                "adverts",
                                Style("feed", "grid"),
                                Content(
                                        toUri(
                                                UrlUtils.hostOrigin("https://marketplace.example") + "/api/user/{userId}/adverts"
                                                        .replace("{userId}", userId),
                                                hashMapOf("sort" to "sold.asc")
                                        ),
                                        screenId = "profile"
                                )
                        ),
                        placeholder = getUserAdsPlaceHolder(context)
                )
        )

        // A count of zero or less leaves the lists tab out, so the result holds two tabs; any
        // positive count gives three. Unlike the own-profile lists tab, this one puts userId into
        // /api/user/{userId}/lists and passes no sort map.
        if (listCount > 0) {
            tabs.add(
                    ProfileBaseFragment.TabInstance(
                            icon = R.drawable.bg_tab_self_lists,
                            section = Section(
                                    "",
                                    "udl",
                                    Style("grid-2", "grid"),
                                    Content(
                                            Uri.parse(
                                                    UrlUtils.hostOrigin("https://marketplace.example") + "/api/user/{userId}/lists"
                                                            .replace("{userId}", userId)
                                            )
                                    )
                            ),
                            placeholder = ProfileBaseFragment.TabInstance.Placeholder(
                                    R.drawable.ic_add_to_list,
                                    R.color.text_color_primary_50,
                                    context.getString(R.string.no_lists)
                            )
                    )
            )
        }

        // The mutable ArrayList built above is returned with the read-only List type.
        return tabs
    }

}
