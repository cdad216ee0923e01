/*
 * Holds the shipping options configuration and moves it across Android Parcels. The top-level
 * object holds a nullable meeting flag, a flag for the manual delivery selector and two lists, and
 * each ShippingSize nests a Details object that in turn nests Providers, Examples and
 * MeasurementLink. Every writeToParcel writes its fields in a fixed order, and the matching parcel
 * constructor reads them back in that same order while recursing into the nested types, so the two
 * must always be changed together. Each CREATOR companion is what Android uses to rebuild
 * instances from a Parcel.
 */
package com.solveren.tise.domain.model.shipping

import android.os.Parcel
import android.os.Parcelable

/**
 * manualShippingTypes defaults to an empty list, which leaves manualShippingTypesEnabled false
 * whatever the selector flag says.
 */
data class ShippingTypeConstants(
    val allowMeet: Boolean?,
    val showManualDeliverySelector: Boolean,
    val manualShippingTypes: List<ShippingType> = ArrayList(),
    val shippingSizeCategories: List<ShippingSize>
) : Parcelable {

    fun shippingSizesEnable() = shippingSizeCategories.isNotEmpty()
    /**
     * Both conditions are needed; for example, a true selector flag with an empty list still
     * returns false.
     */
    fun manualShippingTypesEnabled() = manualShippingTypes.isNotEmpty() && showManualDeliverySelector

    /**
     * Reads the fields in the exact order writeToParcel writes them. Each list is read as a count
     * followed by that many nested entries, so a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        // A zero flag means null; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        List(parcel.readInt()) { ShippingType.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { ShippingSize.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // allowMeet takes two ints when it is set and one when it is null; for example, false is
        // written as 1 then 0.
        if (allowMeet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowMeet) 1 else 0)
        }
        parcel.writeInt(if (showManualDeliverySelector) 1 else 0)
        // The size is written before the items so the reading constructor knows how many entries
        // to rebuild.
        parcel.writeInt(manualShippingTypes.size)
        for (type in manualShippingTypes) {
            type.writeToParcel(parcel, flags)
        }
        parcel.writeInt(shippingSizeCategories.size)
        for (size in shippingSizeCategories) {
            size.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingTypeConstants> {
        override fun createFromParcel(parcel: Parcel): ShippingTypeConstants {
            return ShippingTypeConstants(parcel)
        }

        /**
         * Lets Android allocate typed arrays of this Parcelable; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ShippingTypeConstants?> {
            return arrayOfNulls(size)
        }
    }

    data class ShippingSize(
        val id: String,
        val title: String,
        val subTitle: String,
        val iconId: String,
        val details: Details
    ) : Parcelable {

        /**
         * The non-null assertions hold for parcels produced by writeToParcel, which writes these
         * four non-null strings before the Details block.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            Details.CREATOR.createFromParcel(parcel),
        )

        // iconId takes no part in equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is ShippingSize && title == other.title && id == other.id &&
                details == other.details && subTitle == other.subTitle
        }

        /**
         * Hashes only fields that equals also compares, so two sizes that differ only in iconId
         * are equal and also hash alike.
         */
        override fun hashCode(): Int {
            return (((title.hashCode() * 31 + subTitle.hashCode()) * 31 + details.hashCode()) * 31 +
                title.hashCode()) * 31 + id.hashCode()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(subTitle)
            // iconId is still parceled even though equality ignores it.
            parcel.writeString(iconId)
            details.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<ShippingSize> {
            override fun createFromParcel(parcel: Parcel): ShippingSize {
                return ShippingSize(parcel)
            }

            override fun newArray(size: Int): Array<ShippingSize?> {
                return arrayOfNulls(size)
            }
        }

        data class Details(
            val shippingProviders: Providers,
            val itemExamples: Examples,
            val measurementsLink: MeasurementLink,
            val additionalText: String?
        ) : Parcelable {
            /**
             * additionalText is read without an assertion because writeString can store null and
             * readString returns it unchanged.
             */
            constructor(parcel: Parcel) : this(
                Providers.CREATOR.createFromParcel(parcel),
                Examples.CREATOR.createFromParcel(parcel),
                MeasurementLink.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Nested objects are written inline without length prefixes, so the order here must
             * mirror the order the constructor reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                shippingProviders.writeToParcel(parcel, flags)
                itemExamples.writeToParcel(parcel, flags)
                measurementsLink.writeToParcel(parcel, flags)
                parcel.writeString(additionalText)
            }

            companion object CREATOR : Parcelable.Creator<Details> {
                override fun createFromParcel(parcel: Parcel): Details {
                    return Details(parcel)
                }

                override fun newArray(size: Int): Array<Details?> {
                    return arrayOfNulls(size)
                }
            }

            data class Providers(val title: String, val text: String) : Parcelable {
                /**
                 * Reads title before text, matching the write order below.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(title)
                    parcel.writeString(text)
                }

                companion object CREATOR : Parcelable.Creator<Providers> {
                    override fun createFromParcel(parcel: Parcel): Providers {
                        return Providers(parcel)
                    }

                    override fun newArray(size: Int): Array<Providers?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class Examples(val title: String, val texts: List<String>) : Parcelable {
                /**
                 * texts round-trips through createStringArrayList and writeStringList, which store
                 * a count followed by each string.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(title)
                    parcel.writeStringList(texts)
                }

                companion object CREATOR : Parcelable.Creator<Examples> {
                    override fun createFromParcel(parcel: Parcel): Examples {
                        return Examples(parcel)
                    }

                    override fun newArray(size: Int): Array<Examples?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class MeasurementLink(val text: String, val url: String) : Parcelable {
                /**
                 * Reads text before url, matching the write order in writeToParcel.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(text)
                    parcel.writeString(url)
                }

                companion object CREATOR : Parcelable.Creator<MeasurementLink> {
                    override fun createFromParcel(parcel: Parcel): MeasurementLink {
                        return MeasurementLink(parcel)
                    }

                    override fun newArray(size: Int): Array<MeasurementLink?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
