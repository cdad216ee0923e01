/*
 * Holds a user record as Gson reads it from JSON, where @SerializedName maps JSON keys onto
 * differently named properties, and lets the whole tree travel through an Android Parcel.
 * MeUser.writeToParcel writes its fields in a fixed order and hands each nested object its own
 * turn to write. CREATOR.createFromParcel reads the same sequence back and calls each nested
 * CREATOR at the matching point. Nullable values carry a leading 1/0 int flag and lists a leading
 * size, so a change on the writer side must be mirrored on the reader side, or every later field
 * is read from the wrong offset.
 */
package com.solveren.tise.domain.model.user.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solveren.tise.domain.model.user.Decoration

/**
 * Data class equality, hashCode and copy cover every constructor property, including the nested
 * objects; points, tiseCash, followingCount, email and phoneCountryCode are var and can be changed
 * on an existing instance.
 */
data class MeUser(
    val adCount: Int,
    var points: Int,
    var tiseCash: Int,
    val streak: Int,
    var followingCount: Int,
    val followerCount: Int,
    val id: String,
    var email: String,
    val username: String,
    val phone: String,
    var phoneCountryCode: String,
    val dateOfBirth: String,
    val decorationObjects: List<Decoration>,
    val profile: Profile,
    val membership: Membership,
    @SerializedName("verified")
    val verification: VerificationInfo,
    val rating: Rating,
    val frontendPermissions: List<String>,
    @SerializedName("featured")
    val isFeatured: Boolean,
    val settings: Settings?,
    val intercomHash: String?,
    val createdAt: String,
    val identityVerificationStatus: IdentityVerificationStatus,
    val location: Location
) : Parcelable {

    enum class IdentityVerificationStatus {
        @SerializedName("unverified") UNVERIFIED,
        @SerializedName("verification_required") VERIFICATION_REQUIRED,
        @SerializedName("verified") VERIFIED,
        @SerializedName("in_progress") IN_PROGRESS
    }

    /**
     * Compile-time string constants; frontendPermissions holds plain strings, so checking a
     * permission means string equality against these values.
     */
    object FrontendPermissions {
        const val BAN_USER = "ban_user"
        const val PROFILE_MAKE_FEATURED_SELLER = "profile_make_featured_seller"
        const val PROFILE_CHANGE_PICTURE = "profile_change_picture"
        const val PROFILE_VIEW_PICTURE = "profile_view_picture"
        const val PROFILE_USER_SWITCHER = "profile_user_switcher"
    }

    /**
     * A companion object named CREATOR surfaces to Java as the static CREATOR field that the
     * Android Parcelable contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<MeUser> {
        /**
         * Reads values in exactly the order writeToParcel writes them; any reordering on either
         * side shifts all later reads.
         */
        override fun createFromParcel(parcel: Parcel): MeUser {
            val adCount = parcel.readInt()
            val points = parcel.readInt()
            val tiseCash = parcel.readInt()
            val streak = parcel.readInt()
            val followingCount = parcel.readInt()
            val followerCount = parcel.readInt()
            // The !! throws if a null string was read; writeToParcel only writes these non-null
            // properties, so a parcel from that writer never holds null here.
            val id = parcel.readString()!!
            val email = parcel.readString()!!
            val username = parcel.readString()!!
            val phone = parcel.readString()!!
            val phoneCountryCode = parcel.readString()!!
            val dateOfBirth = parcel.readString()!!
            // The count written before the list sets how many Decoration records to read; each is
            // consumed by Decoration.CREATOR, which must read exactly what
            // Decoration.writeToParcel wrote.
            val decorationCount = parcel.readInt()
            val decorationObjects = mutableListOf<Decoration>()
            
            for (i in 0 until decorationCount) {
                decorationObjects.add(Decoration.CREATOR.createFromParcel(parcel))
            }
            
            // Each nested CREATOR takes its own section of the parcel, in the order profile,
            // membership, verification, rating.
            val profile = Profile.CREATOR.createFromParcel(parcel)
            val membership = Membership.CREATOR.createFromParcel(parcel)
            val verification = VerificationInfo.CREATOR.createFromParcel(parcel)
            val rating = Rating.CREATOR.createFromParcel(parcel)
            // createStringArrayList gives null only when a null list was written, and
            // frontendPermissions is never null on the writing side.
            val permissions = parcel.createStringArrayList()!!
            // Booleans are stored as ints, with any non-zero value read as true.
            val isFeatured = parcel.readInt() != 0
            // Presence flag: settings data follows only when this int is 1.
            val hasSettings = parcel.readInt() != 0
            val settings = if (hasSettings) Settings.CREATOR.createFromParcel(parcel) else null
            // No !! here because intercomHash is nullable and writeString/readString keep a null
            // as null.
            val intercomHash = parcel.readString()
            val createdAt = parcel.readString()!!
            // valueOf throws IllegalArgumentException for a name that is not a constant; the
            // writer stores .name, so a round trip always matches.
            val identityStatus = IdentityVerificationStatus.valueOf(parcel.readString()!!)
            val location = Location.CREATOR.createFromParcel(parcel)
            
            return MeUser(
                adCount, points, tiseCash, streak, followingCount, followerCount,
                id, email, username, phone, phoneCountryCode, dateOfBirth,
                decorationObjects, profile, membership, verification, rating, permissions,
                isFeatured, settings, intercomHash, createdAt, identityStatus, location
            )
        }

        override fun newArray(size: Int): Array<MeUser?> = arrayOfNulls(size)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes ints first, then strings, then the list and nested objects; createFromParcel above
     * depends on this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adCount)
        parcel.writeInt(points)
        parcel.writeInt(tiseCash)
        parcel.writeInt(streak)
        parcel.writeInt(followingCount)
        parcel.writeInt(followerCount)

        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(username)
        parcel.writeString(phone)
        parcel.writeString(phoneCountryCode)
        parcel.writeString(dateOfBirth)
        
        // With two decorations this writes the int 2 followed by two Decoration records, which is
        // how the reader knows when to stop.
        parcel.writeInt(decorationObjects.size)
        decorationObjects.forEach { it.writeToParcel(parcel, flags) }
        
        profile.writeToParcel(parcel, flags)
        membership.writeToParcel(parcel, flags)
        verification.writeToParcel(parcel, flags)
        rating.writeToParcel(parcel, flags)
        // writeStringList stores its own length, so no separate count is written.
        parcel.writeStringList(frontendPermissions)
        parcel.writeInt(if (isFeatured) 1 else 0)
        
        // The flag lets the reader tell a missing Settings apart from one that is present.
        parcel.writeInt(if (settings != null) 1 else 0)
        settings?.writeToParcel(parcel, flags)
        
        parcel.writeString(intercomHash)
        parcel.writeString(createdAt)
        // The enum constant name, not the JSON string, is what valueOf expects when reading.
        parcel.writeString(identityVerificationStatus.name)
        location.writeToParcel(parcel, flags)
    }

    /**
     * The three period strings are nullable and go through writeString/readString, which preserve
     * null, so they need no flags.
     */
    data class Membership(
        @SerializedName("isValidMember")
        val isValidMember: Boolean,
        @SerializedName("currentPeriodStopDate")
        val currentPeriodStopDate: String?,
        @SerializedName("currentPeriodStartDate")
        val currentPeriodStartDate: String?,
        @SerializedName("currentPeriodName")
        val currentPeriodName: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Membership> {
            /**
             * Reads the boolean int, then stop date, start date and name, matching writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = Membership(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<Membership?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isValidMember) 1 else 0)
            parcel.writeString(currentPeriodStopDate)
            parcel.writeString(currentPeriodStartDate)
            parcel.writeString(currentPeriodName)
        }
    }

    /**
     * Maps the JSON keys "phoneNumber" and "email" onto boolean verification flags.
     */
    data class VerificationInfo(
        @SerializedName("phoneNumber")
        val isPhoneNumberVerified: Boolean,
        @SerializedName("email")
        val isEmailVerified: Boolean
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<VerificationInfo> {
            override fun createFromParcel(parcel: Parcel) = VerificationInfo(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<VerificationInfo?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isPhoneNumberVerified) 1 else 0)
            parcel.writeInt(if (isEmailVerified) 1 else 0)
        }
    }

    data class Settings(
        @SerializedName("disableSearchIndexing")
        val disableSearchIndexing: Boolean?,
        @SerializedName("preferences")
        val preferences: Preferences?,
        @SerializedName("notifications")
        val notificationPreferences: List<NotificationPreference>
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel): Settings {
                // A nullable Boolean takes a flag int and then a value int: null is written as
                // [0], false as [1, 0] and true as [1, 1].
                val disableSearchIndexing = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                // Preferences are present only when the flag is 1.
                val preferences = if (parcel.readInt() != 0) Preferences.CREATOR.createFromParcel(parcel) else null
                // Reads the notification count, then that many NotificationPreference records; the
                // list itself is never null.
                val notificationCount = parcel.readInt()
                val notifications = mutableListOf<NotificationPreference>()
                for (i in 0 until notificationCount) {
                    notifications.add(NotificationPreference.CREATOR.createFromParcel(parcel))
                }
                return Settings(disableSearchIndexing, preferences, notifications)
            }
            override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        /**
         * Mirrors createFromParcel: search indexing flag and value, preferences flag and body,
         * then the notification count and items.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (disableSearchIndexing != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (disableSearchIndexing) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            if (preferences != null) {
                parcel.writeInt(1)
                preferences.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeInt(notificationPreferences.size)
            notificationPreferences.forEach { it.writeToParcel(parcel, flags) }
        }

        // Nested Preferences class with its own Parcelable implementation
        data class Preferences(
            @SerializedName("brands")
            val brands: List<PreferredBrand>?,
            @SerializedName("categories")
            val categories: List<String>?,
            @SerializedName("sizes")
            val sizes: Size?
        ) : Parcelable {
            /**
             * Rebuilds Preferences in writer order: brands, categories, sizes.
             */
            companion object CREATOR : Parcelable.Creator<Preferences> {
                override fun createFromParcel(parcel: Parcel): Preferences {
                    // The flag keeps a null brands list apart from an empty one: null is written
                    // as [0], and an empty list as [1, 0].
                    val brands = if (parcel.readInt() != 0) {
                        val brandCount = parcel.readInt()
                        mutableListOf<PreferredBrand>().apply {
                            for (i in 0 until brandCount) {
                                add(PreferredBrand.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null
                    // Categories rely on writeStringList's own null marker, so unlike brands they
                    // need no extra flag.
                    val categories = parcel.createStringArrayList()
                    // Sizes are read only when the presence flag is 1.
                    val sizes = if (parcel.readInt() != 0) Size.CREATOR.createFromParcel(parcel) else null
                    return Preferences(brands, categories, sizes)
                }
                override fun newArray(size: Int): Array<Preferences?> = arrayOfNulls(size)
            }

            // Brand ids whose preference is "highlighted"
            // This is null when brands is null, and an empty list when no brand has this
            // preference.
            val highlightedBrandIds: List<String>?
                get() = brands?.mapNotNull { if (it.preference == "highlighted") it.brand else null }

            // Brand ids whose preference is "hidden"
            val hiddenBrandIds: List<String>?
                get() = brands?.mapNotNull { if (it.preference == "hidden") it.brand else null }

            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The brand count follows the presence flag and precedes the brand records, as the
                // reader expects.
                if (brands != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(brands.size)
                    brands.forEach { it.writeToParcel(parcel, flags) }
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeStringList(categories)
                if (sizes != null) {
                    parcel.writeInt(1)
                    sizes.writeToParcel(parcel, flags)
                } else {
                    parcel.writeInt(0)
                }
            }

            /**
             * A brand id paired with a preference string; highlightedBrandIds and hiddenBrandIds
             * select entries whose preference is "highlighted" or "hidden".
             */
            data class PreferredBrand(
                val brand: String,
                val preference: String
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<PreferredBrand> {
                    /**
                     * Both strings are non-null, so the !! only holds for parcels written by
                     * writeToParcel below.
                     */
                    override fun createFromParcel(parcel: Parcel) = PreferredBrand(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                    override fun newArray(size: Int): Array<PreferredBrand?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(brand)
                    parcel.writeString(preference)
                }
            }

            /**
             * Each list is nullable, and writeStringList/createStringArrayList keep null apart
             * from empty across a parcel round trip.
             */
            data class Size(
                @SerializedName("tops")
                val tops: List<String>?,
                @SerializedName("bottoms")
                val bottoms: List<String>?,
                @SerializedName("shoes")
                val shoes: List<String>?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Size> {
                    override fun createFromParcel(parcel: Parcel) = Size(
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList()
                    )
                    override fun newArray(size: Int): Array<Size?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeStringList(tops)
                    parcel.writeStringList(bottoms)
                    parcel.writeStringList(shoes)
                }

                /**
                 * True when every list is null or empty; for example tops = [], bottoms = null and
                 * shoes = null gives true.
                 */
                fun isEmpty(): Boolean {
                    return (tops.isNullOrEmpty() && bottoms.isNullOrEmpty() && shoes.isNullOrEmpty())
                }

                /**
                 * Prefixes each size with its group name in the order tops, bottoms, shoes and
                 * skips null lists; tops = ["M"], bottoms = null and shoes = ["42"] gives
                 * ["tops:M", "shoes:42"].
                 */
                fun getAllPreferredSizes(): List<String> {
                    val result = mutableListOf<String>()
                    tops?.let { result.addAll(it.map { size -> "tops:$size" }) }
                    bottoms?.let { result.addAll(it.map { size -> "bottoms:$size" }) }
                    shoes?.let { result.addAll(it.map { size -> "shoes:$size" }) }
                    return result
                }
            }
        }
    }

    /**
     * currentValue is var so the setting can be changed in place, while name and the localized
     * texts stay fixed.
     */
    data class NotificationPreference(
        @SerializedName("currentValue")
        var currentValue: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("localizedTitle")
        val localizedTitle: String,
        @SerializedName("localizedDescription")
        val localizedDescription: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<NotificationPreference> {
            /**
             * Reads four non-null strings in the order currentValue, name, title, description.
             */
            override fun createFromParcel(parcel: Parcel) = NotificationPreference(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<NotificationPreference?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(currentValue)
            parcel.writeString(name)
            parcel.writeString(localizedTitle)
            parcel.writeString(localizedDescription)
        }
    }

    /**
     * All three fields are nullable; countryCode uses readString's null handling, while the
     * coordinates use flag ints.
     */
    data class Location(
        val countryCode: String?,
        val lat: Double?,
        val long: Double?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Location> {
            /**
             * Each coordinate is read as a flag int followed by a double only when the flag is 1.
             */
            override fun createFromParcel(parcel: Parcel) = Location(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(countryCode)
            // For countryCode "NO", lat 59.9 and long null, the parcel holds "NO", 1, 59.9, 0.
            if (lat != null) {
                parcel.writeInt(1)
                parcel.writeDouble(lat)
            } else {
                parcel.writeInt(0)
            }
            if (long != null) {
                parcel.writeInt(1)
                parcel.writeDouble(long)
            } else {
                parcel.writeInt(0)
            }
        }
    }
}
