/*
 * Holds the marketplace advert model that Gson fills from server JSON and that moves between
 * Android components as a Parcelable. Derived properties turn raw fields into display and tracking
 * values: ISO dates, edit age, money, cover and gallery image lists, and a cached distance to the
 * viewer. Several fields are view state outside the parcel. Extension functions below map one
 * advert into characteristics for display, user-signal requests, and a flat analytics JSON object.
 */
package com.solveren.tise.domain.model.ad

import android.net.Uri
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.solveren.tise.commons.getDateWithServerTimeStamp
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.money.Money
import com.solveren.tise.commons.putList
import com.solveren.tise.commons.toMoneyInMainUnit
import com.solveren.tise.domain.model.common.Attachment
import com.solveren.tise.domain.model.common.ImageSet
import com.solveren.tise.domain.model.common.MinimalUser
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.model.shipping.ShippingType
import com.solveren.tise.domain.model.user.Decoration
import com.solveren.tise.domain.model.user.signal.PostUserSignalRequest
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Only the constructor properties travel through the parcel; the vars declared in the body start
 * from their defaults again on every instance rebuilt from a parcel. Image lists follow one index
 * rule: position 0 of allImageSets is the cover and the gallery starts at index 1.
 */
@Parcelize
data class Advert(val id: String,
                  @SerializedName("a") val shortId: String,
                  val title: String,
                  val currency: String,
                  val countryCode: String,
                  val price: Int,
                  @SerializedName("date") val dateInMillis: Long,
                  var likeCount: Int,
                  val user: MinimalUser,
                  val sold: Boolean,
                  var liked: Boolean,
                  val caption: String?,
                  val spec1: String?,
                  val category: String,
                  val condition: String?,
                  val gender: String?,
                  @SerializedName("imageSets") val allImageSets: ArrayList<ImageSet>,
                  val imageSetsMetadata: List<ImageMetadata>, // width and height of the images
                  val addressId: String?,
                  val location: Location,
                  val productSize: String?,
                  val deliveryOptions: DeliveryOptions,
                  val placement: Placement?,
                  @SerializedName("fromList") val listInfo: ListInfo?,
                  val brand: Brand?,
                  val colors: List<AdColor>?,
                  val customBrandName: String?,
                  val likes: ArrayList<LikeData>,
                  val buttons: List<AdFeedButton>,
                  val external: External?,
                  @SerializedName("originalDate") val originalDateTimeInMillis: Long,
                  val updatedAt: String?,
                  val prompts: List<Prompt>?,
                  @SerializedName("shippingTypeObject") val shippingType: ShippingType?,
                  val stats: Stats?,
                  val imageOverlay: ImageOverlay?,
                  val legacyImageOverlay: ImageOverlay?,
                  val materials: List<Material>?,
                  val trackingMetadata: @RawValue Map<String, Any?>?,
                  val badgeIcon: String?,
                  val hiddenReason: String?,
                  val showTranslationButton: Boolean
) : Parcelable, Attachment {

    // These four vars are UI state kept on the model and marked IgnoredOnParcel, so they reset
    // after parcelling and play no part in equals or hashCode.
    @IgnoredOnParcel
    var activeImagePositionInCarousel = 0
    @IgnoredOnParcel
    var translatedCaption: String? = null
    @IgnoredOnParcel
    var isShowingAdvertTranslations = false
    @IgnoredOnParcel
    var isCaptionExpanded = false

    // userLoc and distanceFromUser form a one-entry cache that is valid only while
    // getDistanceFromUser receives the same location.
    @IgnoredOnParcel
    private var userLoc: LatLng? = null
    @IgnoredOnParcel
    private var distanceFromUser: Float? = null

    // Formats originalDateTimeInMillis as ISO-8601 with milliseconds in UTC, whatever the device
    // zone is.
    val originalDateString: String
        get() {
            val formatter = ISODateTimeFormat.dateTime()
            val dt = DateTime(originalDateTimeInMillis)

            return formatter.print(dt.toDateTime(DateTimeZone.UTC))
        }

    // Gives whole seconds since the last edit, counting from creation when there is no edit time.
    val lastEditedAgoInSeconds: Long
        get() {
            val date = Date()
            val now = date.time / 1000

            // Uses updatedAt when it is present and parses; a null, empty or unparseable value
            // falls back to originalDateTimeInMillis.
            val lastEditDate: Long = if (updatedAt.isNullOrEmpty()) {
                originalDateTimeInMillis
            } else {
                getDateWithServerTimeStamp(updatedAt)?.time ?: originalDateTimeInMillis
            }

            val c = Calendar.getInstance(TimeZone.getTimeZone("Etc/UTC"))
            c.timeInMillis = lastEditDate

            // Integer division turns both sides into whole seconds before the subtraction. For
            // example, now at 1,000,999 ms and an edit at 940,500 ms give 1000 - 940 = 60.
            val lastEditedTS = c.time.time / 1000

            return now - lastEditedTS
        }

    fun getDistanceFromUser(userLoc: LatLng): Float {
        // LatLng compares by value, so a new but equal location keeps the cached distance. Any
        // other location clears the cache before it is used.
        if (this.userLoc != userLoc) {
            distanceFromUser = null
            this.userLoc = userLoc
        }
        // Computes the distance at most once per location, then serves it from distanceFromUser.
        return distanceFromUser ?: calculateDistance(userLoc).also { distanceFromUser = it }
    }

    // Returns kilometres. distanceBetween writes metres into results[0], so 2,500 m becomes 2.5.
    private fun calculateDistance(latLng: LatLng): Float {
        val results = FloatArray(1)

        try {
            android.location.Location.distanceBetween(
                latLng.latitude, latLng.longitude,
                location.lat, location.long,
                results
            )
        } catch (e: NumberFormatException) {
            // When the exception is caught, results[0] keeps its initial 0, and the caller
            // receives and caches 0 km.
            e.printStackTrace()
        }

        return results[0] / 1000
    }

    // Builds the attachment payload: id, title, spec1, price, and a one-element imageSets array
    // holding only the cover's extraSmall. It reads allImageSets[0], so it needs at least one
    // image set; an empty list throws an index error, which the JSONException catch does not
    // handle.
    override val json: JSONObject get() = JSONObject().apply {
        try {
            put("id", id)
            put("title", title)
            put("spec1", spec1)
            put("price", price)
            put("imageSets", JSONArray().put(
                JSONObject().apply {
                put("extraSmall", rawCoverImageSet.extraSmall)
            }))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Pairs the raw integer price with the currency code; toAdvertCharacteristics formats prices
    // through this value.
    val priceInMoney: Money
        get() = Money(price, currency)

    val priceInMainUnit: Number
        get() = toMoneyInMainUnit(price)

    val shippingTypeId: String?
        get() = shippingType?.id

    val isFromList: Boolean
        get() = listInfo != null

    val userId: String
        get() = user.id

    val userDecorations: List<Decoration>
        get() = user.decorationObjects

    // The cover is always index 0; there is no guard for an empty list.
    val rawCoverImageSet: ImageSet
        get() = allImageSets[0]

    val isExternal: Boolean
        get() = external != null

    // Counts gallery images without the cover, clamped at 0. For example, 4 sets give 3 and an
    // empty list gives 0.
    val imageSetCount: Int
        get() = (allImageSets.size - 1).coerceAtLeast(0)

    // Takes the first image set in list order, cover included, that has a non-null video, and
    // parses that string into a Uri.
    val videoUri: Uri?
        get() = allImageSets.find { it.video != null }?.let { Uri.parse(it.video) }

    val hasVideo: Boolean
        get() = videoUri != null

    // For [cover, a, b, c] this returns [a, b, c], a new list, so changing it leaves allImageSets
    // unchanged.
    val imageSets: ArrayList<ImageSet>
        get() = ArrayList(allImageSets.filterIndexed { index, _ -> index > 0 }) // skip cover image

    // Keeps the cover but drops index 1. For [cover, a, b, c] this returns [cover, b, c].
    val imageSetsWithoutOverlays: ArrayList<ImageSet>
        get() = ArrayList(allImageSets.filterIndexed { index, _ -> index != 1 }) // leave out the image at index 1

    // Gallery positions are offset by one to step over the cover: position 0 returns
    // allImageSets[1]. Out-of-range positions return null instead of throwing.
    fun getImageSetAt(position: Int): ImageSet? {
        return allImageSets.getOrNull(position + 1)
    }

    override fun describeContents(): Int = 0

    override val attachmentType: String get() = "advert"

    // Changes the likes list in place; likeCount and liked are separate vars that this call leaves
    // unchanged.
    fun addLiker(user: MinimalUser) {
        likes.add(LikeData(user))
    }

    // Hashes only fields that equals compares. Mutable liked feeds into this hash, so changing it
    // after the advert is put in a hash-based set or map changes its bucket.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + price
        result = 31 * result + user.hashCode()
        result = 31 * result + sold.hashCode()
        result = 31 * result + liked.hashCode()
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + (spec1?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + (condition?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + allImageSets.hashCode()
        result = 31 * result + imageSetsMetadata.hashCode()
        result = 31 * result + (addressId?.hashCode() ?: 0)
        result = 31 * result + location.hashCode()
        result = 31 * result + (productSize?.hashCode() ?: 0)
        result = 31 * result + deliveryOptions.hashCode()
        result = 31 * result + (placement?.hashCode() ?: 0)
        result = 31 * result + (listInfo?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = 31 * result + (customBrandName?.hashCode() ?: 0)
        result = 31 * result + buttons.hashCode()
        result = 31 * result + (shippingType?.hashCode() ?: 0)
        result = 31 * result + (imageOverlay?.hashCode() ?: 0)
        result = 31 * result + (materials?.hashCode() ?: 0)
        return result
    }

    // Compares a fixed subset of fields. Adverts that differ only in dateInMillis, likeCount,
    // likes, dates, stats, legacyImageOverlay, badgeIcon, hiddenReason, showTranslationButton or
    // view state are equal. Fields such as shortId, external, prompts and trackingMetadata are
    // compared here but not hashed.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Advert

        if (id != other.id) return false
        if (shortId != other.shortId) return false
        if (title != other.title) return false
        if (currency != other.currency) return false
        if (countryCode != other.countryCode) return false
        if (price != other.price) return false
        if (user != other.user) return false
        if (sold != other.sold) return false
        if (liked != other.liked) return false
        if (caption != other.caption) return false
        if (spec1 != other.spec1) return false
        if (category != other.category) return false
        if (condition != other.condition) return false
        if (gender != other.gender) return false
        if (allImageSets != other.allImageSets) return false
        if (imageSetsMetadata != other.imageSetsMetadata) return false
        if (addressId != other.addressId) return false
        if (location != other.location) return false
        if (productSize != other.productSize) return false
        if (deliveryOptions != other.deliveryOptions) return false
        if (placement != other.placement) return false
        if (listInfo != other.listInfo) return false
        if (brand != other.brand) return false
        if (colors != other.colors) return false
        if (customBrandName != other.customBrandName) return false
        if (buttons != other.buttons) return false
        if (external != other.external) return false
        if (prompts != other.prompts) return false
        if (shippingType != other.shippingType) return false
        if (imageOverlay != other.imageOverlay) return false
        if (materials != other.materials) return false
        if (trackingMetadata != other.trackingMetadata) return false

        return true
    }

    // Prints every constructor property, including those that equals leaves out, but none of the
    // body vars.
    override fun toString(): String {
        return "Advert(id=$id, shortId=$shortId, title=$title, currency=$currency, countryCode=$countryCode, price=$price, dateInMillis=$dateInMillis, likeCount=$likeCount, user=$user, sold=$sold, liked=$liked, caption=$caption, spec1=$spec1, category=$category, condition=$condition, gender=$gender, allImageSets=$allImageSets, imageSetsMetadata=$imageSetsMetadata, addressId=$addressId, location=$location, productSize=$productSize, deliveryOptions=$deliveryOptions, placement=$placement, listInfo=$listInfo, brand=$brand, colors=$colors, customBrandName=$customBrandName, likes=$likes, buttons=$buttons, external=$external, originalDateTimeInMillis=$originalDateTimeInMillis, updatedAt=$updatedAt, prompts=$prompts, shippingType=$shippingType, stats=$stats, imageOverlay=$imageOverlay, legacyImageOverlay=$legacyImageOverlay, materials=$materials, trackingMetadata=$trackingMetadata, badgeIcon=$badgeIcon, hiddenReason=$hiddenReason, showTranslationButton=$showTranslationButton)"
    }

    @Parcelize
    data class ImageOverlay(val name: String, val position: String, val color: String) : Parcelable

    @Parcelize
    data class Stats(val views: Int, val promotedViews: Int, val editedCount: Int) : Parcelable

    @Parcelize
    data class External(
        val url: String?,
        val shouldOpenUrlFromGrid: Boolean,
        val shouldHideGridTitle: Boolean,
        val shouldHideGridPriceRow: Boolean,
        val overlayText: String?,
        val gridViewImage: GridViewImage?,
        val urlLabel: String?
    ) : Parcelable

    @Parcelize
    data class GridViewImage(val id: String) : Parcelable

    @Parcelize
    data class LikeData(val user: MinimalUser) : Parcelable

    @Parcelize
    data class ImageMetadata(val width: Int, val height: Int) : Parcelable

    // The server key localizedText is read into label; reason is passed on as placementReason in
    // user signals.
    @Parcelize
    data class Placement(@SerializedName("localizedText") val label: String, val reason: String) : Parcelable

    // Present only when the advert was reached from a list; isFromList tests exactly this.
    @Parcelize
    data class ListInfo(@SerializedName("listID") val listId: String,
                        @SerializedName("imageURL") val listImageUrl: String,
                        @SerializedName("name") val listName: String) : Parcelable

    @Parcelize
    data class Location(
        val label: String,
        val lat: Double,
        val long: Double,
        val radius: Double? = 0.0,
        val accuracy: String? = null
    ) : Parcelable {
        /**
         * True only for the exact, case-sensitive value "approximate"; null or any other string
         * gives false.
         */
        fun isApproximate(): Boolean {
            return accuracy != null && accuracy == "approximate"
        }
    }
}

/**
 * A non-empty customBrandName takes precedence over brand and is wrapped in a Brand with a fixed
 * id string. Otherwise brand is used as is, which may be null.
 */
fun Advert.toAdvertCharacteristics(moneyFormatter: MoneyFormatter): AdvertCharacteristics {
    return AdvertCharacteristics(
        priceText = moneyFormatter.formatByMoney(priceInMoney),
        colors = colors,
        brand = if (customBrandName.isNullOrEmpty()) brand else Brand("__CustomBrandId__", customBrandName, null, null),
        size = productSize,
        condition = condition,
        materials = materials
    )
}

/**
 * Whole seconds since dateInMillis, measured against the device clock at call time.
 */
fun Advert.calculateLifeTime(): Long = (System.currentTimeMillis() - dateInMillis) / 1000L
/**
 * Wraps exactly one signal for this advert in a new request list.
 */
fun Advert.createPostUserSignalRequest(signalType: String, source: String? = null): PostUserSignalRequest {
    val userSignal = this.toUserSignal(signalType, source)
    return PostUserSignalRequest(
        userSignals = arrayListOf(userSignal)
    )
}

/**
 * Sends only ids for colors and brand. sizes is null when productSize is null or empty, otherwise
 * a single-element list, e.g. "M" becomes ["M"].
 */
fun Advert.toUserSignal(signalType: String, source: String? = null): PostUserSignalRequest.UserSignal {
    return PostUserSignalRequest.UserSignal(
        signalType = signalType,
        source = source,
        placementReason = placement?.reason,
        advert = PostUserSignalRequest.UserSignal.Advert(
            id = id,
            sizes = productSize?.takeIf { it.isNotEmpty() }?.let { listOf(it) },
            colors = colors?.map { it.id },
            category = category,
            brand = brand?.id,
            gender = gender,
            price = price,
            countryCode = countryCode,
        )
    )
}

/**
 * Flattens the advert into analytics properties keyed by display names. On Android, JSONObject.put
 * with a null value removes the key, so absent optional fields such as caption or condition leave
 * no entry.
 */
fun Advert.toMixpanelJson(source: String): JSONObject {
    val props = JSONObject()

    props.put("Ad ID", id)
    props.put("Title", title)
    props.put("Description", caption)
    props.put("Size", productSize)
    props.put("Category", category)
    props.put("Price", priceInMainUnit)
    props.put("Currency", currency)
    props.put("Sold", sold)
    // A catalogue brand name wins here, which is the reverse of toAdvertCharacteristics, where a
    // custom name wins.
    props.put("Brand", brand?.name ?: customBrandName)
    props.putList("Color", colors?.map { it.id } ?: emptyList())
    props.put("Source", source)
    props.put("Condition", condition)
    props.putList("Material", materials?.map { it.id } ?: emptyList())
    // Created is based on dateInMillis, not on originalDateTimeInMillis, which originalDateString
    // uses.
    props.put("Created", ISODateTimeFormat.dateTime().print(DateTime(dateInMillis).toDateTime(DateTimeZone.UTC)))

    // Server-provided entries are added last, so a key that matches one of the fixed names, such
    // as "Price", overwrites the value set above.
    trackingMetadata?.entries?.forEach { (key, value) ->
        props.put(key, value)
    }

    return props
}
