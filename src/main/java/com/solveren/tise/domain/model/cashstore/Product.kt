/*
 * Defines the cash-store product model that Gson fills from JSON field names, and that the app
 * passes between Android components as a Parcelable. Product nests Company, Competition, Poll,
 * Questionnaire and Purchase, and Purchase can nest a Product again. Each writeToParcel must write
 * fields in exactly the order the matching createFromParcel reads them. Booleans travel as 1/0
 * ints. A nullable nested object is preceded by a 1/0 presence int, and a list by its size.
 * Product also works as an Attachment, reducing itself to a small JSON reference that holds only
 * its id.
 */
package com.solveren.tise.domain.model.cashstore

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solveren.tise.domain.model.common.Attachment
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

/**
 * Constructor parameter order is also the order used by the parcel code below, so adding, removing
 * or moving a field means changing both createFromParcel and writeToParcel in the same way. Only
 * isSeen and purchase are var, so they can change after parsing, and the changed values are what
 * get parcelled.
 */
data class Product(

    @SerializedName("sold_out")
    val isSoldOut: Boolean,

    @SerializedName("owned")
    val isOwned: Boolean,

    @SerializedName("seen")
    var isSeen: Boolean,

    @SerializedName("is_reward")
    val isReward: Boolean,

    @SerializedName("members_only")
    val isMembersOnly: Boolean,

    @SerializedName("require_tise_address")
    val isTiseAddressRequired: Boolean,

    val id: Long,

    val price: Long,

    val title: String?,

    val caption: String,

    val description: String?,

    @SerializedName("consent_text")
    val consentText: String?,

    @SerializedName("display_style")
    val displayStyle: String,

    @SerializedName("purchase_button_label")
    val purchaseButtonLabel: String = "null",

    @SerializedName("product_type_label")
    val productTypeLabel: String,

    @SerializedName("cover_image")
    val coverImageUri: Uri?,

    @SerializedName("cover_video")
    val coverVideoUri: Uri?,

    @SerializedName("banner_image")
    val bannerImageUri: Uri?,

    @SerializedName("visible_to")
    val visibleTo: DateTime?,

    @SerializedName("expires_at")
    val expiresAt: DateTime?,

    val company: Company,

    val competition: Competition?,

    val poll: Poll?,

    val questionnaire: Questionnaire?,

    var purchase: Purchase?,

    @SerializedName("ribbon_text")
    val ribbonText: String?

) : Parcelable, Attachment {
    /**
     * Known values of displayStyle; the field itself is a plain String, so any other value from
     * the server is stored unchanged.
     */
    object DisplayStyle {
        const val NORMAL = "normal"
        const val BANNER = "banner"
    }

    /**
     * Being a companion object named CREATOR, Kotlin emits a static field called CREATOR on
     * Product, which is the field the Android Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Arguments are evaluated left to right, so each read consumes the next value in the
            // order writeToParcel wrote it. The !! reads (caption, displayStyle,
            // purchaseButtonLabel, productTypeLabel) throw if a null string was written for them.
            // For the four optional objects, takeIf consumes the presence int first: 0 gives null
            // and 1 parses the object that follows.
            return Product(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Product::class.java.classLoader),
                parcel.readParcelable(Product::class.java.classLoader),
                parcel.readParcelable(Product::class.java.classLoader),
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                Company.createFromParcel(parcel),
                parcel.takeIf { it.readInt() != 0 }?.let { Competition.createFromParcel(parcel) },
                parcel.takeIf { it.readInt() != 0 }?.let { Poll.createFromParcel(parcel) },
                parcel.takeIf { it.readInt() != 0 }?.let { Questionnaire.createFromParcel(parcel) },
                parcel.takeIf { it.readInt() != 0 }?.let { Purchase.createFromParcel(parcel) },
                parcel.readString()
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; slots start as null.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order here must mirror createFromParcel field for field; a mismatch shifts every later
     * read and yields wrong values or a crash.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are encoded as 1 for true and 0 for false, decoded by the reader as readInt()
        // != 0.
        dest.writeInt(if (isSoldOut) 1 else 0)
        dest.writeInt(if (isOwned) 1 else 0)
        dest.writeInt(if (isSeen) 1 else 0)
        dest.writeInt(if (isReward) 1 else 0)
        dest.writeInt(if (isMembersOnly) 1 else 0)
        dest.writeInt(if (isTiseAddressRequired) 1 else 0)
        dest.writeLong(id)
        dest.writeLong(price)
        dest.writeString(title)
        dest.writeString(caption)
        dest.writeString(description)
        dest.writeString(consentText)
        dest.writeString(displayStyle)
        dest.writeString(purchaseButtonLabel)
        dest.writeString(productTypeLabel)
        // writeParcelable accepts a null Uri and writes a null marker, which readParcelable turns
        // back into null, so these need no separate presence flag.
        dest.writeParcelable(coverImageUri, flags)
        dest.writeParcelable(coverVideoUri, flags)
        dest.writeParcelable(bannerImageUri, flags)
        // Joda DateTime is Serializable; null is written as a null serializable and read back as
        // null before the cast to DateTime?.
        dest.writeSerializable(visibleTo)
        dest.writeSerializable(expiresAt)

        // Company is non-null, so it is written with no presence flag and the reader calls
        // Company.createFromParcel directly.
        company.writeToParcel(dest, flags)

        // Presence flag pattern: 0 alone for null, or 1 followed by the object's own fields,
        // matching the takeIf reads in createFromParcel.
        competition.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        poll.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        questionnaire.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        // Writing the purchase recurses into Purchase.writeToParcel, which can write its product
        // again. The chain of product and purchase links must therefore end in a null for writing
        // to finish.
        purchase.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        // Written last, so it is also read last; a field appended here needs a matching read after
        // it.
        dest.writeString(ribbonText)
    }

    /**
     * Type tag placed in the attachment JSON so the receiver can tell this attachment kind apart.
     */
    override val attachmentType: String get() {
        return "cash_store_product"
    }

    /**
     * Builds a fresh object on each access, shaped as {"type": "cash_store_product",
     * "attachment_data": {"product_id": id}}. Only the id is sent, not the product contents.
     */
    override val json: JSONObject get() {
        val parentObject = JSONObject()
        val innerObject = JSONObject()

        try {
            innerObject.put("product_id", id)
            parentObject.put("attachment_data", innerObject)
            parentObject.put("type", attachmentType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return parentObject
    }

    /**
     * Seller shown with the product; name is required when read from a parcel, while the logo Uri
     * may be null.
     */
    data class Company(
        val id: Long,
        val name: String,
        @SerializedName("logo")
        val logoUri: Uri?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Company> {
            /**
             * Reads id, name and logo in the same order writeToParcel writes them.
             */
            override fun createFromParcel(parcel: Parcel): Company {
                return Company(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readParcelable(Company::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Company?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(name)
            dest.writeParcelable(logoUri, flags)
        }
    }

    /**
     * Competition state attached to a product: whether the draw has happened and, optionally, when
     * it is or was held.
     */
    data class Competition(
        @SerializedName("has_drawn")
        val drawn: Boolean,
        @SerializedName("draw_time")
        val drawTime: DateTime?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Competition> {
            override fun createFromParcel(parcel: Parcel): Competition {
                // Reads the drawn flag, then the nullable draw time, mirroring writeToParcel.
                return Competition(parcel.readInt() != 0, parcel.readSerializable() as DateTime?)
            }

            override fun newArray(size: Int): Array<Competition?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(
                if (drawn) {
                    1
                } else {
                    0
                }
            )
            dest.writeSerializable(drawTime)
        }
    }

    /**
     * Poll attached to a product, with a required question and an ordered list of options.
     */
    data class Poll(val question: String, val options: ArrayList<PollOption>) : Parcelable {
        /**
         * One poll answer; isSelected and resultPercent come from the server with the option.
         */
        data class PollOption(
            @SerializedName("selected")
            val isSelected: Boolean,
            val id: Long,
            @SerializedName("result_percent")
            val resultPercent: Double,
            val title: String?,
            @SerializedName("image")
            val imageUrl: Uri?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<PollOption> {
                override fun createFromParcel(parcel: Parcel): PollOption {
                    return PollOption(
                        parcel.readInt() != 0,
                        parcel.readLong(),
                        parcel.readDouble(),
                        parcel.readString(),
                        parcel.readParcelable(PollOption::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<PollOption?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(
                    if (isSelected) {
                        1
                    } else {
                        0
                    }
                )
                dest.writeLong(id)
                // The percentage travels as a double, so fractional results survive the round
                // trip.
                dest.writeDouble(resultPercent)
                dest.writeString(title)
                dest.writeParcelable(imageUrl, flags)
            }
        }

        /**
         * Poll parcel layout is the question string, the option count, then each option in list
         * order.
         */
        companion object CREATOR : Parcelable.Creator<Poll> {
            override fun createFromParcel(parcel: Parcel): Poll {
                return Poll(
                    parcel.readString()!!,
                    ArrayList<PollOption>().apply {
                        // The until range is built once, so the count is read a single time before
                        // any option. For example, a count of 2 reads exactly two options and
                        // leaves the parcel positioned after them.
                        for (i in 0 until parcel.readInt()) {
                            add(PollOption.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Poll?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Size is written before the options so the reader knows how many to parse; an empty list
         * writes 0 and nothing else.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(question)
            dest.writeInt(options.size)

            for (option in options) {
                option.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Holds the questionnaire's questions; the default is an empty list when none are given.
     */
    data class Questionnaire(
        val questions: ArrayList<Question> = ArrayList()
    ) : Parcelable {
        /**
         * A single question; type selects how it is presented, using the values in Type, and
         * choices is only meaningful for multiple-choice questions.
         */
        data class Question(
            val id: Long,
            val type: String,
            val text: String,
            @SerializedName("image")
            val imageUrl: Uri?,
            @SerializedName("video")
            val videoUrl: Uri?,
            val choices: ArrayList<Choice>?
        ) : Parcelable {
            /**
             * Known values of Question.type; the field is a plain String, so other values are kept
             * as received.
             */
            object Type {
                const val TEXT = "text"
                const val IMAGE = "image"
                const val VIDEO = "video"
                const val CHOICES = "choices"
            }

            /**
             * A selectable answer. isSelected defaults to false and is var so the user's selection
             * can be recorded before the object is parcelled.
             */
            data class Choice(
                val id: Long,
                val text: String,
                var isSelected: Boolean = false
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Choice> {
                    override fun createFromParcel(parcel: Parcel): Choice {
                        // Reads id, then the required text, then the selection flag.
                        return Choice(parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<Choice?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(id)
                    dest.writeString(text)
                    dest.writeInt(if (isSelected) {
                        1
                    } else {
                        0
                    })
                }
            }

            companion object CREATOR : Parcelable.Creator<Question> {
                override fun createFromParcel(parcel: Parcel): Question {
                    return Question(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable(Question::class.java.classLoader),
                        parcel.readParcelable(Question::class.java.classLoader),
                        parcel.run {
                            // The first int separates null from a list, so null and an empty list
                            // stay distinct: 0 gives null, while 1 followed by a count of 0 gives
                            // an empty list.
                            if (readInt() == 0) {
                                null
                            } else {
                                ArrayList<Choice>().apply {
                                    // Inside run the receiver is parcel, so this readInt reads the
                                    // choice count, once, right after the presence flag.
                                    for (i in 0 until readInt()) {
                                        add(Choice.createFromParcel(parcel))
                                    }
                                }
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<Question?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Layout is id, type, text, image, video, then the choices block; the reader expects
             * exactly this order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeLong(id)
                dest.writeString(type)
                dest.writeString(text)
                dest.writeParcelable(imageUrl, flags)
                dest.writeParcelable(videoUrl, flags)

                // Choices use a presence flag plus a size, so a null list writes one int and a
                // non-empty list writes two ints before the elements.
                choices.also {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(it.size)

                        for (choice in it) {
                            choice.writeToParcel(dest, flags)
                        }
                    }
                }
            }
        }

        /**
         * Questionnaire parcel layout is the question count followed by each question's own
         * fields.
         */
        companion object CREATOR : Parcelable.Creator<Questionnaire> {
            override fun createFromParcel(parcel: Parcel): Questionnaire {
                return Questionnaire(
                    ArrayList<Question>().apply {
                        // The count is read once when the range is created, then that many
                        // questions are parsed in order.
                        for (i in 0 until parcel.readInt()) {
                            add(Question.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Questionnaire?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Questions are written in list order, so order is kept across the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(questions.size)

            for (question in questions) {
                question.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * A user's purchase of a product. userId, purchasedInfoDescription and purchasedAt are
     * non-null, so they must be present when read from a parcel. product is var and may link back
     * to a Product.
     */
    data class Purchase(
        val archived: Boolean,
        val id: Long,
        val price: Long,
        @SerializedName("userid")
        val userId: String,
        @SerializedName("purchased_info_caption")
        val purchasedInfoCaption: String?,
        @SerializedName("purchased_info_description")
        val purchasedInfoDescription: String,
        @SerializedName("purchased_info_url_label")
        val purchasedInfoUrlLabel: String?,
        @SerializedName("purchased_info_url")
        val purchasedInfoUri: Uri?,
        @SerializedName("purchased_at")
        val purchasedAt: DateTime,
        var product: Product?,
        @SerializedName("product_instance")
        val productInstance: ProductInstance?,
        @SerializedName("competition_entry")
        val competitionEntry: CompetitionEntry?,
        val poll: Poll?
    ) : Parcelable {
        /**
         * Delivered item details, such as a label, a code the user can copy, and a link; each part
         * may be null.
         */
        data class ProductInstance(
            val label: String?,
            @SerializedName("copyable_code")
            val code: String?,
            val url: Uri?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<ProductInstance> {
                override fun createFromParcel(parcel: Parcel): ProductInstance {
                    return ProductInstance(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable(ProductInstance::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<ProductInstance?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(label)
                dest.writeString(code)
                dest.writeParcelable(url, flags)
            }
        }

        /**
         * Outcome of entering a competition: whether the user won and the status text to show.
         */
        data class CompetitionEntry(
            val won: Boolean,
            @SerializedName("status_text")
            val statusText: String
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<CompetitionEntry> {
                override fun createFromParcel(parcel: Parcel): CompetitionEntry {
                    return CompetitionEntry(parcel.readInt() != 0, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CompetitionEntry?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(
                    if (won) {
                        1
                    } else {
                        0
                    }
                )
                dest.writeString(statusText)
            }
        }

        companion object CREATOR : Parcelable.Creator<Purchase> {
            override fun createFromParcel(parcel: Parcel): Purchase {
                // Reads in writeToParcel order. The cast of purchasedAt to non-null DateTime fails
                // if null was written. The four optional objects each start with a presence int
                // consumed inside takeIf.
                return Purchase(
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(Purchase::class.java.classLoader),
                    parcel.readSerializable() as DateTime,
                    parcel.takeIf { it.readInt() != 0 }?.let { Product.createFromParcel(parcel) },
                    parcel.takeIf { it.readInt() != 0 }?.let { ProductInstance.createFromParcel(parcel) },
                    parcel.takeIf { it.readInt() != 0 }?.let { CompetitionEntry.createFromParcel(parcel) },
                    parcel.takeIf { it.readInt() != 0 }?.let { Poll.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<Purchase?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The archived flag comes first as 1/0, followed by the scalar fields in constructor
         * order, then the four optional objects.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(
                if (archived) {
                    1
                } else {
                    0
                }
            )
            dest.writeLong(id)
            dest.writeLong(price)
            dest.writeString(userId)
            dest.writeString(purchasedInfoCaption)
            dest.writeString(purchasedInfoDescription)
            dest.writeString(purchasedInfoUrlLabel)
            dest.writeParcelable(purchasedInfoUri, flags)
            dest.writeSerializable(purchasedAt)

            // A non-null product is written in full, including its own purchase, so a purchase and
            // product that point at each other would keep nesting while being written.
            product.also {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }

            productInstance.also {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }

            competitionEntry.also {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }

            poll.also {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }
}
