/*
 * Describes a card screen target built from an optional card object, id, title, section list,
 * referrer data and three display flags. bundle() copies each non-null argument under its own
 * EXTRA key, so the receiver sees only the values the caller set. validate() decides whether the
 * target is usable, and isPresentableInStack() lets it be kept in the stack.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationCard(private val card: Card? = null,
                      private val cardId: String? = null,
                      private val cardTitle: String? = null,
                      private val sections: ArrayList<Section>? = null,
                      private val fromPage: String? = null,
                      private val csReferrerName: String? = null,
                      private val refreshContent: Boolean? = null,
                      private val backAnimation: Boolean? = null,
                      private val collapseTitle: Boolean? = null) : IDestination {

    companion object {

        const val EXTRA_CARD = "_card"
        const val EXTRA_CARD_ID = "_card_id"
        const val EXTRA_CARD_TITLE = "_card_title"
        const val EXTRA_SECTIONS = "_sections"
        const val EXTRA_FROM_PAGE = "_page_name"
        const val EXTRA_CS_REFERRER = "_cs_referrer_name"
        const val EXTRA_REFRESH_CONTENT = "_refresh_content"
        const val EXTRA_BACK_ANIM = "_back_animation"
        const val EXTRA_COLLAPSE_TITLE = "_collapse_title"

    }

    /**
     * Only cardId or sections make the target valid; passing just a Card object, as in
     * DestinationCard(card = c), returns false even though the card would be bundled.
     */
    override fun validate(): Boolean = cardId != null || sections != null

    override fun bundle(): Bundle {
        val bundle = Bundle()

        // The Card goes in as a Parcelable, so putParcelable needs Card to implement Parcelable.
        if (card != null) {
            bundle.putParcelable(EXTRA_CARD, card)
        }

        if (cardId != null) {
            bundle.putString(EXTRA_CARD_ID, cardId)
        }

        if (cardTitle != null) {
            bundle.putString(EXTRA_CARD_TITLE, cardTitle)
        }

        if (sections != null) {
            bundle.putParcelableArrayList(EXTRA_SECTIONS, sections)
        }

        if (fromPage != null) {
            bundle.putString(EXTRA_FROM_PAGE, fromPage)
        }

        if (csReferrerName != null) {
            bundle.putString(EXTRA_CS_REFERRER, csReferrerName)
        }

        // The flags are nullable, so a null leaves the key out entirely; the Bundle can then tell
        // "not set" apart from an explicit false.
        if (refreshContent != null) {
            bundle.putBoolean(EXTRA_REFRESH_CONTENT, refreshContent)
        }

        if (backAnimation != null) {
            bundle.putBoolean(EXTRA_BACK_ANIM, backAnimation)
        }

        if (collapseTitle != null) {
            bundle.putBoolean(EXTRA_COLLAPSE_TITLE, collapseTitle)
        }

        return bundle
    }

    override fun isPresentableInStack(): Boolean = true

}
