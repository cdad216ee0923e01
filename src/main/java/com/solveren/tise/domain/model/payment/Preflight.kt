/*
 * Preflight and its nested types hold a checkout-preflight result and can be written to and
 * rebuilt from an Android Parcel by hand. Each type's writeToParcel writes its fields in a fixed
 * order, and its private Parcel constructor reads them back in exactly that order, so the two must
 * change together. Nullable nested objects, lists and numbers get an int flag first (0 for null, 1
 * for present), and lists then get their size. Nullable strings need no flag because
 * Parcel.writeString and readString carry null themselves. Fields.ShippingProvider is read by Gson
 * from the JSON key "shippingType".
 */
package com.solveren.tise.domain.model.payment

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.common.Icon
import kotlinx.parcelize.parcelableCreator

/**
 * Top-level result, parceled in declaration order; amounts is the only nested object that is
 * required, so it is written without a presence flag.
 */
data class Preflight(
    val complete: Boolean,
    val status: String?,
    val statusDescription: String?,
    val description: Description?,
    val instructions: List<Instruction>?,
    val image: Icon?,
    val shipping: Shipping?,
    val amounts: Amounts,
    val fields: Fields?,
    val submitButtonText: String?,
    val labels: Labels?
) : Parcelable {

    /**
     * Display content; logo, icon, illustration and details each carry a presence flag in the
     * parcel, while the string fields rely on Parcel's own null handling.
     */
    data class Description(
        val infoUrl: String?,
        val logo: Icon?,
        val icon: Icon?,
        val title: String?,
        val text: String?,
        val illustration: Icon?,
        val details: List<Detail>?,
        val footerText: String?
    ) : Parcelable {

        /**
         * Both strings are non-null, so the reading constructor's !! throws a NullPointerException
         * if the parcel holds null at that position.
         */
        data class Detail(
            val title: String,
            val text: String
        ) : Parcelable {
            /**
             * Reads title then text, matching the order in writeToParcel.
             */
            private constructor(source: Parcel) : this(
                source.readString()!!,
                source.readString()!!
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Detail> = object : Parcelable.Creator<Detail> {
                    override fun createFromParcel(source: Parcel): Detail = Detail(source)
                    override fun newArray(size: Int): Array<Detail?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Each Icon is read only when its preceding flag is non-zero. Details uses two ints, a
         * flag and then a count, followed by that many Detail records; for example, two details
         * are stored as 1, 2, Detail, Detail, and a null list is stored as just 0.
         */
        private constructor(source: Parcel) : this(
            source.readString(),
            source.readInt().takeIf { it != 0 }?.run { parcelableCreator<Icon>().createFromParcel(source) },
            source.readInt().takeIf { it != 0 }?.run { parcelableCreator<Icon>().createFromParcel(source) },
            source.readString(),
            source.readString(),
            source.readInt().takeIf { it != 0 }?.run { parcelableCreator<Icon>().createFromParcel(source) },
            source.readInt().takeIf { it != 0 }?.let { source.readInt() }?.let { size ->
                ArrayList<Detail>(size).apply {
                    // Reads the Details one after another; the count fixes how many records are
                    // taken, so a count that does not match the writer would throw off every field
                    // that follows.
                    repeat(size) {
                        add(Detail.CREATOR.createFromParcel(source))
                    }
                }
            },
            source.readString()
        )

        override fun describeContents() = 0

        /**
         * The write order here must stay identical to the reading constructor above, field for
         * field, including each flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(infoUrl)
                // The flag lets the reader tell a missing logo from the start of the Icon's own
                // data.
                writeInt(if (logo == null) 0 else 1)
                logo?.writeToParcel(this, flags)
                writeInt(if (icon == null) 0 else 1)
                icon?.writeToParcel(this, flags)
                writeString(title)
                writeString(text)
                writeInt(if (illustration == null) 0 else 1)
                illustration?.writeToParcel(this, flags)
                // A non-null empty list is written as 1, 0, so it comes back as an empty list and
                // not as null.
                writeInt(if (details == null) 0 else 1)
                details?.let { list ->
                    writeInt(list.size)
                    list.forEach { it.writeToParcel(this, flags) }
                }
                // footerText is written last, after the details records, just as the constructor
                // reads it.
                writeString(footerText)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Description> = object : Parcelable.Creator<Description> {
                override fun createFromParcel(source: Parcel): Description = Description(source)
                override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The icon is non-null, so no presence flag is written; the Icon's data follows the two
     * strings directly.
     */
    data class Instruction(
        val title: String,
        val text: String,
        val icon: Icon
    ) : Parcelable {
        /**
         * parcelableCreator from kotlinx.parcelize looks up Icon's CREATOR, which then reads the
         * Icon's fields at the current parcel position.
         */
        private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            parcelableCreator<Icon>().createFromParcel(source)
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(title)
                writeString(text)
                // Written unconditionally; a flag inserted here would also need a matching read in
                // the constructor.
                icon.writeToParcel(this, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Instruction> =
                object : Parcelable.Creator<Instruction> {
                    override fun createFromParcel(source: Parcel): Instruction =
                        Instruction(source)

                    override fun newArray(size: Int): Array<Instruction?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Four nullable ids plus a three-state flag, parceled in declaration order.
     */
    data class Shipping(
        val shippingTypeId: String?,
        val addressId: String?,
        val locationId: String?,
        val timeslotId: String?,
        val fallbackLocationEnabled: Boolean?
    ) : Parcelable {
        /**
         * fallbackLocationEnabled takes two ints: a presence flag, then the value. True is stored
         * as 1, 1; false as 1, 0; null as a single 0. That is why the second readInt happens only
         * when the first is non-zero.
         */
        private constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),

            source.readInt().takeUnless { it == 0 }?.let { source.readInt() != 0 }
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(shippingTypeId)
            dest.writeString(addressId)
            dest.writeString(locationId)
            dest.writeString(timeslotId)
            // The null case writes one int and the others write two, so the reader must check the
            // first int before reading a second one.
            if (fallbackLocationEnabled == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (fallbackLocationEnabled) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Shipping> = object : Parcelable.Creator<Shipping> {
                override fun createFromParcel(source: Parcel): Shipping = Shipping(source)
                override fun newArray(size: Int): Array<Shipping?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Three optional amounts, each with a presence flag, and a required total.
     */
    data class Amounts(
        val shipping: Int?,
        val originalShipping: Int?,
        val fee: Int?,
        val total: Int
    ) : Parcelable {

        /**
         * For example, shipping = null, originalShipping = 5000, fee = 0, total = 12000 is stored
         * as 0; 1, 5000; 1, 0; 12000. The fee flag tests for null, not zero, so a fee of 0 still
         * comes back as 0 and not null.
         */
        private constructor(source: Parcel) : this(
            source.readInt().takeIf { it != 0 }?.run { source.readInt() },
            source.readInt().takeIf { it != 0 }?.run { source.readInt() },
            source.readInt().takeIf { it != 0 }?.run { source.readInt() },
            source.readInt()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shipping != null) 1 else 0)
            // run is called on shipping itself; inside the block, shipping is smart-cast to Int
            // because it is a val.
            shipping?.run { dest.writeInt(shipping) }

            dest.writeInt(if (originalShipping != null) 1 else 0)
            originalShipping?.run { dest.writeInt(originalShipping) }

            dest.writeInt(if (fee != null) 1 else 0)
            fee?.run { dest.writeInt(fee) }

            // total has no flag, so it always takes exactly one int at the end of the record.
            dest.writeInt(total)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Amounts> = object : Parcelable.Creator<Amounts> {
                override fun createFromParcel(source: Parcel): Amounts = Amounts(source)
                override fun newArray(size: Int): Array<Amounts?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * shippingProvider is the only required field; the rest are preceded by presence flags in the
     * parcel.
     */
    data class Fields(
        val address: Field<Address>?,
        @SerializedName("shippingType")
        val shippingProvider: Field<ShippingProvider>,
        val location: Field<Location>?,
        val timeslot: Field<Timeslot>?,
        val fallbackLocation: FallbackLocation?
    ) : Parcelable {

        /**
         * Field.CREATOR yields a Field<Parcelable>, and these casts are unchecked because of type
         * erasure. The option elements are rebuilt from the class names that writeParcelable
         * recorded, so each cast is correct only if the options written there had that type.
         */
        @Suppress("UNCHECKED_CAST")
        private constructor(source: Parcel) : this(
            source.readInt().takeIf { it != 0 }
                ?.run { Field.CREATOR.createFromParcel(source) as Field<Address> },

            Field.CREATOR.createFromParcel(source) as Field<ShippingProvider>,

            source.readInt().takeIf { it != 0 }
                ?.run { Field.CREATOR.createFromParcel(source) as Field<Location> },

            source.readInt().takeIf { it != 0 }
                ?.run { Field.CREATOR.createFromParcel(source) as Field<Timeslot> },

            source.readInt().takeIf { it != 0 }
                ?.run { FallbackLocation.CREATOR.createFromParcel(source) }
        )

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Fields> = object : Parcelable.Creator<Fields> {
                override fun createFromParcel(source: Parcel): Fields = Fields(source)
                override fun newArray(size: Int): Array<Fields?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The order and flags must mirror the constructor: address, shippingProvider with no flag,
         * location, timeslot, fallbackLocation.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(if (address != null) 1 else 0)
                address?.run { writeToParcel(dest, flags) }

                // Written without a flag, matching the unconditional read in the constructor.
                shippingProvider.writeToParcel(dest, flags)

                writeInt(if (location != null) 1 else 0)
                location?.run { writeToParcel(dest, flags) }

                writeInt(if (timeslot != null) 1 else 0)
                timeslot?.run { writeToParcel(dest, flags) }

                writeInt(if (fallbackLocation != null) 1 else 0)
                fallbackLocation?.run { writeToParcel(dest, flags) }
            }
        }

        /**
         * listItemSelected is mutable UI state that is still parceled as the last int. Because it
         * is in the primary constructor, it also takes part in equals and hashCode.
         */
        data class ShippingProvider(
            val id: String,
            val icon: Icon?,
            val name: String,
            val description: String,
            val price: Int?,
            val originalPrice: Int?,
            val currencyCode: String,
            val shippingProvider: String,
            val support: String,
            val supportDescription: String?,
            var listItemSelected: Boolean = false
        ) : Parcelable {

            companion object {
                const val SHIPPING_TYPE_SUPPORTED = "supported"
                const val SHIPPING_TYPE_NOT_SUPPORTED = "not_supported"
                const val SHIPPING_TYPE_UNKNOWN = "unknown"

                @JvmField
                val CREATOR: Parcelable.Creator<ShippingProvider> =
                    object : Parcelable.Creator<ShippingProvider> {
                        override fun createFromParcel(source: Parcel): ShippingProvider =
                            ShippingProvider(source)

                        override fun newArray(size: Int): Array<ShippingProvider?> =
                            arrayOfNulls(size)
                    }
            }

            /**
             * Reads the fields in declaration order. price and originalPrice use a flag plus
             * value; supportDescription is the only nullable string here, and the others fail with
             * !! if null.
             */
            private constructor(source: Parcel) : this(
                source.readString()!!,
                source.readInt().takeIf { it != 0 }
                    ?.run { parcelableCreator<Icon>().createFromParcel(source) },
                source.readString()!!,
                source.readString()!!,
                source.readInt().takeIf { it != 0 }?.run { source.readInt() },
                source.readInt().takeIf { it != 0 }?.run { source.readInt() },
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt() != 0
            )

            override fun describeContents() = 0

            /**
             * Must match the constructor's sequence; the icon and the two prices each get a 0 or 1
             * flag before their value.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeInt(if (icon == null) 0 else 1)
                icon?.run { icon.writeToParcel(dest, flags) }
                dest.writeString(name)
                dest.writeString(description)
                dest.writeInt(if (price == null) 0 else 1)
                price?.let { dest.writeInt(it) }
                dest.writeInt(if (originalPrice == null) 0 else 1)
                originalPrice?.let { dest.writeInt(it) }
                dest.writeString(currencyCode)
                dest.writeString(shippingProvider)
                dest.writeString(support)
                dest.writeString(supportDescription)
                // Stored as 1 or 0 and read back with != 0.
                dest.writeInt(if (listItemSelected) 1 else 0)
            }
        }

        /**
         * selected and icon are vars. icon has no default even though selected does, so callers
         * must always supply icon.
         */
        data class Location(
            val id: String,
            val name: String,
            val description: String?,
            val address: LocationAddress?,
            val distanceToSearch: Double?,
            val latitude: Double?,
            val longitude: Double?,
            val support: String?,
            val supportDescription: String?,
            var selected: Boolean = false,
            var icon: Icon?

        ) : Parcelable {
            companion object {
                const val LOCATION_SUPPORTED = "supported"
                const val LOCATION_NOT_SUPPORTED = "not_supported"
                const val LOCATION_UNKNOWN = "unknown"

                @JvmField
                val CREATOR: Parcelable.Creator<Location> =
                    object : Parcelable.Creator<Location> {
                        override fun createFromParcel(source: Parcel): Location = Location(source)

                        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
                    }
            }

            /**
             * Reads the fields in declaration order; address, the three doubles and icon each sit
             * behind a flag, while the nullable strings rely on readString.
             */
            private constructor(source: Parcel) : this(
                source.readString()!!,
                source.readString()!!,
                source.readString(),

                source.readInt().takeIf { it != 0 }
                    ?.run { LocationAddress.CREATOR.createFromParcel(source) },
                source.readInt().takeIf { it != 0 }?.run { source.readDouble() },
                source.readInt().takeIf { it != 0 }?.run { source.readDouble() },
                source.readInt().takeIf { it != 0 }?.run { source.readDouble() },

                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt().takeIf { it != 0 }
                    ?.run { parcelableCreator<Icon>().createFromParcel(source) }

            )


            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(id)
                    writeString(name)
                    writeString(description)

                    writeInt(if (address == null) 0 else 1)
                    address?.run { writeToParcel(dest, flags) }

                    writeInt(if (distanceToSearch == null) 0 else 1)
                    // distanceToSearch is a val, so inside run it is smart-cast to Double and
                    // written as a raw double.
                    distanceToSearch?.run { dest.writeDouble(distanceToSearch) }
                    writeInt(if (latitude == null) 0 else 1)
                    latitude?.run { dest.writeDouble(latitude) }
                    writeInt(if (longitude == null) 0 else 1)
                    longitude?.run { dest.writeDouble(longitude) }

                    writeString(support)
                    writeString(supportDescription)
                    writeInt(if (selected) 1 else 0)
                    // icon is a var, so the compiler cannot smart-cast the property. The local
                    // copy reads it once, which keeps the flag and the written Icon consistent.
                    val icon = icon
                    writeInt(if (icon == null) 0 else 1)
                    icon?.run { writeToParcel(dest, flags) }
                }
            }

            /**
             * All six parts are nullable vars, parceled as plain strings with no flags.
             */
            data class LocationAddress(
                var line1: String?,
                var line2: String?,
                var state: String?,
                var city: String?,
                var postalCode: String?,
                var countryCode: String?,
            ) : Parcelable {

                /**
                 * True when any of line1, city, postalCode or countryCode is null or zero-length
                 * (the TextUtils.isEmpty rule); line2 and state are not checked.
                 */
                val isEmpty: Boolean
                    get() = TextUtils.isEmpty(line1) || TextUtils.isEmpty(city) || TextUtils.isEmpty(
                        postalCode
                    ) || TextUtils.isEmpty(countryCode)


                /**
                 * Builds "line1, postalCode city". The ", " goes in only after line1 is present,
                 * and the space only when something comes before the city. For example, with line1
                 * "Street 1", postalCode "1234", city null and state "Region", each passing
                 * notNullOrEmpty, the result is "Street 1, 1234 Region".
                 */
                override fun toString(): String {
                    val b = StringBuilder()
                    if (line1.notNullOrEmpty()) {
                        b.append(line1)
                    }
                    if (postalCode.notNullOrEmpty()) {
                        if (b.isNotEmpty()) {
                            b.append(", ")
                        }
                        b.append(postalCode)
                    }
                    // The elvis operator falls back to state only when city is null; an empty city
                    // string is kept and then skipped by the check below.
                    val city = city ?: state
                    if (city.notNullOrEmpty()) {
                        if (b.isNotEmpty()) {
                            b.append(" ")
                        }
                        b.append(city)
                    }

                    return b.toString()
                }

                override fun describeContents(): Int = 0

                /**
                 * Six plain strings, one per field; writeString handles null, so no flags are
                 * needed.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(line1)
                    dest.writeString(line2)
                    dest.writeString(state)
                    dest.writeString(city)
                    dest.writeString(postalCode)
                    dest.writeString(countryCode)
                }


                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<LocationAddress> = object : Parcelable.Creator<LocationAddress> {
                        // Reads the six strings in the same order writeToParcel wrote them, into
                        // the constructor's positional parameters.
                        override fun createFromParcel(source: Parcel): LocationAddress {
                            return LocationAddress(
                                source.readString(),
                                source.readString(),
                                source.readString(),
                                source.readString(),
                                source.readString(),
                                source.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<LocationAddress?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }

        /**
         * Both strings are required; a null read from the parcel throws through the !! in the
         * constructor.
         */
        data class Timeslot(
            val id: String,
            val label: String
        ) : Parcelable {
            private constructor(source: Parcel) : this(
                source.readString()!!,
                source.readString()!!
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(id)
                    writeString(label)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Timeslot> =
                    object : Parcelable.Creator<Timeslot> {
                        override fun createFromParcel(source: Parcel): Timeslot = Timeslot(source)

                        override fun newArray(size: Int): Array<Timeslot?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Two required strings; the reading constructor is declared below the companion, and the
         * order of members does not affect behavior.
         */
        data class FallbackLocation(
            val title: String,
            val description: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeString(description)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FallbackLocation> = object : Parcelable.Creator<FallbackLocation> {
                    override fun createFromParcel(parcel: Parcel): FallbackLocation {
                        return FallbackLocation(parcel)
                    }

                    override fun newArray(size: Int): Array<FallbackLocation?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            /**
             * Reads title then description; a null in either position throws through !!.
             */
            private constructor(parcel: Parcel) : this(
                parcel.readString()!!, parcel.readString()!!)

        }

    }

    /**
     * Four nullable strings with no flags, parceled in declaration order.
     */
    data class Labels(
        val shippingTitle: String?,
        val shippingText: String?,
        val handoffTitle: String?,
        val handoffText: String?
    ) : Parcelable {
        private constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(shippingTitle)
                writeString(shippingText)
                writeString(handoffTitle)
                writeString(handoffText)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Labels> = object : Parcelable.Creator<Labels> {
                override fun createFromParcel(source: Parcel): Labels = Labels(source)
                override fun newArray(size: Int): Array<Labels?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * A generic form-field descriptor. T is erased at runtime, so options are written with
     * writeParcelable, which records each element's class name, and are read back with
     * readParcelable using this class's loader.
     */
    data class Field<T : Parcelable>(
        val icon: Icon?,
        val label: String?,
        val placeholder: String?,
        val hidden: Boolean,
        val options: List<T>?,
        val description: String?,
        val searchable: Boolean,
        val selectionViewTitle: String?
    ) : Parcelable {

        /**
         * Reads the fields in declaration order; hidden and searchable are 0 or 1 ints, and the
         * options list uses a flag, a count, then that many self-describing parcelables.
         */
        private constructor(source: Parcel) : this(
            source.readInt().takeIf { it != 0 }
                ?.run { parcelableCreator<Icon>().createFromParcel(source) },
            source.readString(),

            source.readString(),
            source.readInt() != 0,

            // Presence flag first, then the number of options
            source.readInt().takeIf { it != 0 }?.let { source.readInt() }?.let { size ->
                ArrayList<T>(size).apply {
                    // Each element is restored as whatever class was recorded for it, independent
                    // of T.
                    repeat(size) {
                        add(source.readParcelable(Field::class.java.classLoader))
                    }
                }
            },

            source.readString(),
            source.readInt() != 0,
            source.readString()
        )

        override fun describeContents() = 0

        /**
         * The write order must mirror the constructor, including the flag-then-count layout of
         * options.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (icon == null) 0 else 1)
            icon?.let { icon.writeToParcel(dest, flags) }
            dest.writeString(label)
            dest.writeString(placeholder)
            dest.writeInt(if (hidden) 1 else 0)
            dest.writeInt(if (options == null) 0 else 1)
            options?.let {
                // For example, two options are written as 1, 2, then each element with its class
                // name; an empty list is written as 1, 0.
                dest.writeInt(options.size)
                options.forEach { option ->
                    dest.writeParcelable(option, flags)
                }
            }
            dest.writeString(description)
            dest.writeInt(if (searchable) 1 else 0)
            dest.writeString(selectionViewTitle)
        }


        /**
         * Typed as Field<*> because one creator serves every T; it always builds a
         * Field<Parcelable>, and Fields casts the result to the expected type.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Field<*>> = object : Parcelable.Creator<Field<*>> {
                override fun createFromParcel(source: Parcel): Field<Parcelable> =
                    Field<Parcelable>(source)

                override fun newArray(size: Int): Array<Field<*>?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the top-level fields in the order writeToParcel writes them: flags before description,
     * instructions, image, shipping, fields and labels; amounts with no flag; submitButtonText as
     * a plain string.
     */
    private constructor(source: Parcel) : this(
        source.readInt() != 0,
        source.readString(),
        source.readString(),
        source.readInt().takeIf { it != 0 }?.run { Description.CREATOR.createFromParcel(source) },

        source.readInt().takeIf { it != 0 }?.let { source.readInt() }?.run {
            // Inside run, this is the instruction count read after the flag; it sets the list
            // capacity and, through this@run, the number of records to read.
            ArrayList<Instruction>(this).apply {
                repeat(this@run) {
                    add(Instruction.CREATOR.createFromParcel(source))
                }
            }
        },

        source.readInt().takeIf { it != 0 }?.run { parcelableCreator<Icon>().createFromParcel(source) },
        source.readInt().takeIf { it != 0 }?.run { Shipping.CREATOR.createFromParcel(source) },
        Amounts.CREATOR.createFromParcel(source),
        source.readInt().takeIf { it != 0 }?.run { parcelableCreator<Fields>().createFromParcel(source) },

        source.readString(),
        source.readInt().takeIf { it != 0 }
            ?.run { Labels.CREATOR.createFromParcel(source) }
    )

    override fun describeContents(): Int = 0

    /**
     * Any change to this sequence needs the same change in the private Parcel constructor, or
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (complete) 1 else 0)
        dest.writeString(status)
        dest.writeString(statusDescription)

        // Each nullable value is preceded by a presence flag
        dest.writeInt(if (description == null) 0 else 1)
        description?.let { description.writeToParcel(dest, flags) }

        dest.writeInt(if (instructions == null) 0 else 1)
        instructions?.let {
            dest.writeInt(instructions.size)
            instructions.forEach { it.writeToParcel(dest, flags) }
        }

        dest.writeInt(if (image == null) 0 else 1)
        image?.let { image.writeToParcel(dest, flags) }

        dest.writeInt(if (shipping == null) 0 else 1)
        shipping?.let { shipping.writeToParcel(dest, flags) }

        // Written without a flag, since amounts is non-null and the constructor reads it
        // unconditionally.
        amounts.writeToParcel(dest, flags)

        dest.writeInt(if (fields == null) 0 else 1)
        fields?.let { fields.writeToParcel(dest, flags) }


        // A plain string, with null carried by writeString itself.
        dest.writeString(submitButtonText)

        dest.writeInt(if (labels == null) 0 else 1)
        labels?.let { labels.writeToParcel(dest, flags) }
    }

    /**
     * String values for status; the CREATOR below is the static entry point Android uses to
     * rebuild Preflight.
     */
    companion object {
        const val STATUS_SUCCESS = "success"
        const val STATUS_ERROR = "error"
        const val STATUS_INFO = "info"
        const val STATUS_WARNING = "warning"

        @JvmField
        val CREATOR: Parcelable.Creator<Preflight> = object : Parcelable.Creator<Preflight> {
            override fun createFromParcel(source: Parcel): Preflight = Preflight(source)
            override fun newArray(size: Int): Array<Preflight?> = arrayOfNulls(size)
        }
    }
}
