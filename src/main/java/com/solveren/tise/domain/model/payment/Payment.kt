/*
 * Payment data is carried between Android components as a Parcel through hand-written Parcelable
 * code on Payment and its nested Offer, MinimalAdvert, PaymentStatus and Button types.
 * Payment.writeToParcel writes its own fields and hands nested objects to their own writers, and
 * CREATOR.createFromParcel reads everything back in exactly the same order, because a Parcel has
 * no field names. Nullable fields are written as an int flag, 0 for absent and 1 for present,
 * followed by the value only when present. Equality and hashing of Payment depend only on the
 * advert, buyer and seller ids. PaymentStatus also turns its timestamp into display text relative
 * to the current time using Joda-Time.
 */
package com.solveren.tise.domain.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.commons.Commons
import com.solveren.tise.domain.model.address.MinimalAddress
import com.solveren.tise.domain.model.common.Icon
import com.solveren.tise.domain.model.common.MinimalUser
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat
import kotlinx.parcelize.parcelableCreator

data class Payment(val id: String,
                   val title: String,
                   val currency: String,
                   val chatThreadId: String?,
                   val progress: Int?,
                   val role: String,
                   val offer: Offer,
                   val counterOffer: Offer?,
                   val shippingAddress: MinimalAddress?,
                   val buyer: MinimalUser?,
                   val seller: MinimalUser?,
                   val advert: MinimalAdvert?,
                   val lastStatus: PaymentStatus,
                   val statuses: List<PaymentStatus>): Parcelable {
    /**
     * Holds an offer's amounts; the four optional totals and fees are nullable and are written to
     * the Parcel behind presence flags.
     */
    data class Offer(val amountItem: Int,
                     val amountShipping: Float,
                     val shippingType: String?,
                     val amountBuyerFee: Int?,
                     val amountBuyerTotal: Int?,
                     val amountSellerFee: Int?,
                     val amountSellerTotal: Int?) : Parcelable {
        //region Parcelable methods
        override fun describeContents() = 0

        /**
         * Field order here must match createFromParcel below; shippingType needs no flag because
         * writeString stores null itself.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(amountItem)
                writeFloat(amountShipping)
                writeString(shippingType)
                // Presence-flag encoding: null writes a single 0; a value such as 250 writes 1 and
                // then 250, so the reader knows whether a second int follows.
                when (amountBuyerFee) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(amountBuyerFee)
                    }
                }
                when (amountBuyerTotal) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(amountBuyerTotal)
                    }
                }
                when (amountSellerFee) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(amountSellerFee)
                    }
                }
                when (amountSellerTotal) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(amountSellerTotal)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {
                // Reads fields in the same order writeToParcel wrote them; reading any step out of
                // order would shift every later value.
                override fun createFromParcel(parcel: Parcel): Offer {
                    with(parcel) {
                        val amountItem = readInt()
                        val amountShipping = readFloat()
                        val shippingType: String? = readString()
                        // Any non-zero flag means a value follows; a 0 flag consumes only one int
                        // and yields null.
                        val amountBuyerFee = when (readInt()) {
                            0 -> null
                            else -> readInt()
                        }
                        val amountBuyerTotal = when (readInt()) {
                            0 -> null
                            else -> readInt()
                        }
                        val amountSellerFee = when (readInt()) {
                            0 -> null
                            else -> readInt()
                        }
                        val amountSellerTotal = when (readInt()) {
                            0 -> null
                            else -> readInt()
                        }
                        return Offer(amountItem, amountShipping, shippingType,
                                amountBuyerFee, amountBuyerTotal, amountSellerFee, amountSellerTotal)
                    }
                }

                // Supplies typed arrays for Parcel methods that read arrays of this type; entries
                // start as null.
                override fun newArray(size: Int): Array<Offer?> {
                    return arrayOfNulls(size)
                }
            }
        }
        //endregion Parcelable methods
    }

    /**
     * Advert summary attached to a payment; all four fields are required and are written with no
     * presence flags.
     */
    data class MinimalAdvert(val id: String,
                             val thumbnail: String,
                             val price: Int,
                             val spec1: String): Parcelable {
        //region Parcelable methods
        override fun describeContents() = 0

        /**
         * Writes id, thumbnail, price and spec1 in the fixed order that createFromParcel reads
         * them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(thumbnail)
                writeInt(price)
                writeString(spec1)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MinimalAdvert> = object: Parcelable.Creator<MinimalAdvert> {
                override fun createFromParcel(parcel: Parcel): MinimalAdvert {
                    with(parcel) {
                        val id: String = readString()
                        val thumbnail: String = readString()
                        val price: Int = readInt()
                        val spec1: String = readString()
                        return MinimalAdvert(id, thumbnail, price, spec1)
                    }
                }

                override fun newArray(size: Int): Array<MinimalAdvert?> {
                    return arrayOfNulls(size)
                }
            }
        }
        //endregion Parcelable methods
    }

    /**
     * One step of a payment's progress, with its icons, a state string matching a PaymentState
     * constant, an optional timestamp and the buttons shown for it.
     */
    data class PaymentStatus(val id: String,
                             val title: String,
                             val subtitle: String,
                             val icon: Icon,
                             val iconBadge: Icon,
                             val state: String,
                             val timestamp: String?,
                             val buttons: List<Button>): Parcelable {
        /**
         * Action button of a status; universalLink is stored as plain text and passed through
         * unchanged.
         */
        data class Button(val text: String,
                          val universalLink: String,
                          val disabled: Boolean): Parcelable {
            //region Parcelable methods
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(text)
                    writeString(universalLink)
                    // Parcel has no boolean writer used here, so disabled is stored as 1 or 0.
                    writeInt(if (disabled) 1 else 0)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Button> = object: Parcelable.Creator<Button> {
                    override fun createFromParcel(parcel: Parcel): Button {
                        with(parcel) {
                            // Arguments are evaluated left to right, which matches the write order
                            // text, universalLink, disabled; any non-zero int reads back as true.
                            return Button(readString(),
                                    readString(),
                                    readInt() != 0)
                        }
                    }

                    override fun newArray(size: Int): Array<Button?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            //endregion Parcelable methods
        }

        /**
         * String values that the state field is compared against.
         */
        object PaymentState {
            const val PAST = "past"
            const val CURRENT = "current"
            const val FUTURE = "future"
            const val SKIPPED = "skipped"
        }

        //region Parcelable methods
        override fun describeContents() = 0

        /**
         * Order is id, title, subtitle, icon, iconBadge, state, timestamp, then button count and
         * buttons; createFromParcel depends on this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(title)
                writeString(subtitle)
                // Icons are written by Icon itself and read back with parcelableCreator<Icon>(),
                // so both sides must use Icon's own format.
                icon.writeToParcel(this, flags)
                iconBadge.writeToParcel(this, flags)
                writeString(state)
                writeString(timestamp)
                // The count comes first so the reader knows how many Button records to consume.
                writeInt(buttons.size)
                for (button in buttons) {
                    button.writeToParcel(this, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentStatus> = object: Parcelable.Creator<PaymentStatus> {
                override fun createFromParcel(parcel: Parcel): PaymentStatus {
                    with(parcel) {
                        val id = readString()
                        val title = readString()
                        val subtitle = readString()
                        // Creates the Icon from the same Parcel position, consuming exactly the
                        // bytes Icon.writeToParcel wrote.
                        val icon: Icon = parcelableCreator<Icon>().createFromParcel(this)
                        val iconBadge: Icon = parcelableCreator<Icon>().createFromParcel(this)
                        val state = readString()
                        val timestamp = readString()
                        val buttons = mutableListOf<Button>()
                        // Reads the count written before the buttons; a count of 0 leaves the list
                        // empty.
                        val buttonsCount: Int = readInt()
                        for (i in 0 until buttonsCount) {
                            buttons.add(Button.CREATOR.createFromParcel(this))
                        }
                        return PaymentStatus(id,
                                title,
                                subtitle,
                                icon,
                                iconBadge,
                                state,
                                timestamp,
                                buttons)
                    }
                }

                override fun newArray(size: Int): Array<PaymentStatus?> {
                    return arrayOfNulls(size)
                }
            }
        }
        //endregion Parcelable methods

        val updateTime: String get() {
            // Short label for the status time: daysBetween counts whole days from the timestamp to
            // now, so an event 3 days ago gives 3 and the short weekday pattern "E", while
            // anything older than 7 days, or a negative difference for a future time, uses "d.
            // MMM".
            val dt = DateTime(timestamp)
            val diff = Days.daysBetween(dt, DateTime(System.currentTimeMillis())).days
            return org.joda.time.format.DateTimeFormat.forPattern(
                    when (diff) {
                        // Same day, meaning fewer than 24 full hours, shows only hours and
                        // minutes.
                        0 -> "HH:mm"
                        in 1..7 -> "E"
                        else -> "d. MMM"
                    }).print(dt)
        }

        /**
         * Longer label for the timeline view, or null when the status has no timestamp.
         */
        val timelineViewTimestamp: String? get() {
            // The return inside let leaves the getter at once, so the return null below runs only
            // for a null timestamp.
            timestamp?.let {
                val dt = DateTime(timestamp)
                val diff = Days.daysBetween(dt, DateTime(System.currentTimeMillis())).days
                // 0 days gives "HH:mm"; 1 to 6 days gives the full weekday and time; 7 to 365 days
                // gives the month name, the day number and the suffix from Commons; negative or
                // older differences give month and year.
                return when (diff) {
                    0 -> DateTimeFormat.forPattern("HH:mm").print(dt)
                    in 1..6 -> DateTimeFormat.forPattern("EEEE HH:mm").print(dt)
                    in 7..365 -> "${DateTimeFormat.forPattern("MMMM").print(dt)} " +
                                           "${dt.dayOfMonth}${Commons.getDayOfMonthSuffix(dt.dayOfMonth)}"
                    else -> DateTimeFormat.forPattern("MMMM yyyy").print(dt)
                }
            }
            return null
        }
    }

    /**
     * Values that the role string is expected to hold.
     */
    object Role {
        const val BUYER = "buyer"
        const val SELLER = "seller"
    }

    object TradeType {
        const val PURCHASES = "_purchases"
        const val SALES = "_sales"
    }

    override fun describeContents() = 0

    /**
     * Writes every Payment field in a fixed order, using the 0/1 flag scheme for nullable values
     * and delegating nested objects to their own writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(title)
            writeString(currency)
            writeString(chatThreadId)
            // progress is nullable, so a flag precedes the int; a null progress writes only 0.
            when (progress) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(progress)
                }
            }
            writeString(role)
            offer.writeToParcel(this, flags)
            // counterOffer reuses the Offer writer after its flag; the main offer above is
            // non-null and needs no flag.
            when (counterOffer) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    counterOffer.writeToParcel(this, flags)
                }
            }
            when (shippingAddress) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    shippingAddress.writeToParcel(this, flags)
                }
            }
            when (buyer) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    buyer.writeToParcel(this, flags)
                }
            }
            when (seller) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    seller.writeToParcel(this, flags)
                }
            }
            when (advert) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    advert.writeToParcel(this, flags)
                }
            }
            // lastStatus is written as a separate record, apart from the statuses list, and is
            // read back as its own object.
            lastStatus.writeToParcel(this, flags)
            // The list size is written before the items so the reader can loop the right number of
            // times.
            writeInt(statuses.size)
            statuses.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Payments are treated as equal when advert id, buyer id and seller id all match; other fields
     * such as id, offer and statuses are not compared, and two nulls in the same position count as
     * a match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Payment) {
            return advert?.id == other.advert?.id
                    && buyer?.id == other.buyer?.id
                    && seller?.id == other.seller?.id
        }
        return false
    }

    /**
     * Combines the same three ids that equals compares, with 0 for a missing one, so payments that
     * are equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = advert?.id?.hashCode() ?: 0
        result = 31 * result + (buyer?.id?.hashCode() ?: 0)
        result = 31 * result + (seller?.id?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object: Parcelable.Creator<Payment> {
            // Mirrors writeToParcel step by step; each read must line up with the matching write.
            override fun createFromParcel(parcel: Parcel): Payment {
                with(parcel) {
                    val id: String = readString()
                    val title: String = readString()
                    val currency: String = readString()
                    val chatThreadId: String? = readString()
                    // Flag 0 means progress was null and no value follows; any other flag means
                    // the next int is the progress.
                    val progress: Int? = when (readInt()) {
                        0 -> null
                        else -> readInt()
                    }
                    val role: String = readString()
                    // The main offer has no flag before it, so it is read directly.
                    val offer: Offer = Offer.CREATOR.createFromParcel(this)
                    val counterOffer: Offer? = when (readInt()) {
                        0 -> null
                        else -> Offer.CREATOR.createFromParcel(this)
                    }
                    val shippingAddress: MinimalAddress? = when (readInt()) {
                        0 -> null
                        else -> parcelableCreator<MinimalAddress>().createFromParcel(this)
                    }
                    val buyer: MinimalUser? = when (readInt()) {
                        0 -> null
                        else -> MinimalUser.CREATOR.createFromParcel(this)
                    }
                    val seller: MinimalUser? = when (readInt()) {
                        0 -> null
                        else -> MinimalUser.CREATOR.createFromParcel(this)
                    }
                    val advert: MinimalAdvert? = when (readInt()) {
                        0 -> null
                        else -> MinimalAdvert.CREATOR.createFromParcel(this)
                    }
                    // Read before the statuses count because writeToParcel wrote lastStatus first.
                    val lastStatus: PaymentStatus = PaymentStatus.CREATOR.createFromParcel(this)
                    val statuses = mutableListOf<PaymentStatus>()
                    // Number of status records that follow; each one is read by
                    // PaymentStatus.CREATOR in list order.
                    val numStatuses: Int = readInt()
                    for (i in 0 until numStatuses) {
                        statuses.add(PaymentStatus.CREATOR.createFromParcel(this))
                    }
                    return Payment(id,
                            title,
                            currency,
                            chatThreadId,
                            progress,
                            role,
                            offer,
                            counterOffer,
                            shippingAddress,
                            buyer,
                            seller,
                            advert,
                            lastStatus,
                            statuses)
                }
            }

            // Creates the typed array that Parcel code needs when it reads an array of payments;
            // all entries start as null.
            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
