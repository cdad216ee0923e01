/*
 * Renders Membership items in a RecyclerView as selectable package cards, each holding a nested
 * ListView of its features. All view holders share the delegate's activePosition: a tap on a card
 * stores that card's position and reports it through Callback, and binding reads it to choose the
 * activated card, hide the read-more label and show feature details only on the selected card.
 * Until any card is tapped, the card of the active membership is the activated one. Feature rows
 * compare activePosition with their holder's adapterPosition each time getView runs.
 */
package com.solveren.tise.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.membership.Feature
import com.solveren.tise.domain.model.membership.Membership
import com.solveren.tise.kotlinext.inflate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class MembershipListAdapterDelegate(
    private val callback: Callback
) : AdapterDelegate<List<Any>>() {


    /**
     * -1 means no card has been tapped yet. It lives in the delegate rather than in a holder, so
     * every holder sees the same selection and it survives view recycling.
     */
    private var activePosition = -1
    /**
     * Parses the ISO-8601 date-time string returned by expiresAt().
     */
    private val dateParser: DateTimeFormatter by lazy { ISODateTimeFormat.dateTime() }
    /**
     * Prints the parsed expiry as two-digit day, two-digit month and four-digit year, separated by
     * dots.
     */
    private val dateFormatter: DateTimeFormatter by lazy { DateTimeFormat.forPattern("dd.MM.yyyy") }

    override fun onCreateViewHolder(parent: ViewGroup) = MembershipPackageViewHolder(parent)

    /**
     * Claims only Membership items; other item types are left to other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is Membership


    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as MembershipPackageViewHolder).bind(items[position] as Membership)
    }

    /**
     * Inner so that the click listener and bind can read and write the delegate's activePosition
     * and callback.
     */
    inner class MembershipPackageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_membership, false)) {

        private val membershipName = itemView.findViewById<TextView>(R.id.membership_name)
        private val membershipStatus = itemView.findViewById<TextView>(R.id.membership_current_status)
        private val priceText1 = itemView.findViewById<TextView>(R.id.price_text1)
        private val priceText2 = itemView.findViewById<TextView>(R.id.price_text2)
        private val featuresList = itemView.findViewById<ListView>(R.id.features_list)
        private val btnReadMore = itemView.findViewById<TextView>(R.id.read_more)
        private val cancelInfo = itemView.findViewById<TextView>(R.id.cancel_info)
        private val trialInfo = itemView.findViewById<TextView>(R.id.trial_info)

        init {
            // The feature list consumes all touches and forwards taps to the whole item
            featuresList.setOnTouchListener { _, event ->
                if (MotionEvent.ACTION_UP == event.action) {
                    // performClick runs the item click listener set below, so a tap anywhere on
                    // the feature list selects the whole card.
                    itemView.performClick()
                }
                // Returning true consumes every event, so the ListView itself neither scrolls nor
                // reacts to row taps.
                true
            }

            itemView.setOnClickListener {
                // A repeated tap on the card that is already selected does nothing, so the
                // callback fires only when the selection changes.
                if (activePosition != adapterPosition) {
                    activePosition = adapterPosition
                    callback.onClickMembershipPackage(adapterPosition)
                }
            }
        }

        fun bind(membership: Membership) {
            // Before any tap (activePosition -1), the card of the active membership is activated.
            // After a tap on position 2, only the card bound at position 2 is activated, whatever
            // its isActive value.
            itemView.isActivated = (activePosition == -1 && membership.isActive) || activePosition == adapterPosition

            if (membership.isActive) {
                // The " - " suffix joins the name to the status text that is made visible next to
                // it.
                membershipName.text = membership.name + " - "
                membershipStatus.visibility = View.VISIBLE
            } else {
                membershipName.text = membership.name
                membershipStatus.visibility = View.GONE
            }

            // priceTexts needs at least one entry. A second entry, when present, fills priceText2;
            // otherwise that view is cleared, so a recycled view shows no stale text.
            priceText1.text = membership.priceTexts[0]
            priceText2.text = if (1 <= membership.priceTexts.lastIndex) membership.priceTexts[1] else ""

            // A new adapter on each bind, so the rows reflect this membership and the current
            // selection.
            featuresList.adapter = FeaturesListAdapter(itemView.context, membership.features)

            btnReadMore.visibility = if (activePosition == adapterPosition) View.GONE else View.VISIBLE

            // Only cancelled memberships show this line. expiresAt() must be a date-time the ISO
            // parser accepts, or parseDateTime throws.
            cancelInfo.visibility = if (membership.isCancelled) {
                cancelInfo.text = itemView.context.getString(R.string.subscription_cancelled_expires) + " " +
                    dateFormatter.print(dateParser.parseDateTime(membership.expiresAt()))
                View.VISIBLE
            } else View.GONE

            trialInfo.apply {
                val discountLabel = membership.discountLabel
                // A null discountLabel hides the view, so a recycled row never keeps an earlier
                // label.
                if (discountLabel != null) {
                    trialInfo.text = discountLabel
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        /**
         * Nested in the holder so getView can compare the delegate's activePosition with this
         * holder's adapterPosition.
         */
        inner class FeaturesListAdapter(context: Context, objects: List<Feature>) : ArrayAdapter<Feature>(context, R.layout.list_item_membership_feature, objects) {

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses the row view that ListView hands back and inflates only when there is
                // none.
                val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.list_item_membership_feature, parent, false)

                getItem(position)?.let { feature ->
                    view.findViewById<TextView>(R.id.feature_description).apply {
                        // The description is parsed as HTML, so its markup shows as styled text.
                        text = HtmlCompat.fromHtml(feature.descriptionHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }

                    view.findViewById<TextView>(R.id.feature_detail).apply {
                        text = feature.detail
                        // Details appear only on the selected card; on every other card they stay
                        // hidden.
                        visibility = if (activePosition != adapterPosition) View.GONE else View.VISIBLE
                    }
                }

                return view
            }
        }
    }

    /**
     * Receives the adapter position of a card when the selection moves to it.
     */
    interface Callback {
        fun onClickMembershipPackage(adapterPosition: Int)
    }
}
