/*
 * Carries the filters for a similar-sold-ads search as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order, because a Parcel holds only
 * positional values.
 */
package com.solveren.tise.similarsoldads.model

import android.os.Parcel
import android.os.Parcelable

data class SimilarSoldAdsSearchParams (
	var countryCode: String? = null,
	var category: String? = null,
	var brand: String? = null,
	var gender: String? = null,
	var colors: List<String>? = null,
	var materials: List<String>? = null,
	var condition: String? = null,
	var size: String? = null,
	var sold: Boolean? = null

): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(countryCode)
		parcel.writeString(category)
		parcel.writeString(brand)
		parcel.writeString(gender)
		parcel.writeStringList(colors)
		parcel.writeStringList(materials)
		parcel.writeString(condition)
		parcel.writeString(size)
		// The nullable Boolean is written as two ints, a presence flag and then the value: null
		// writes 0, false writes 1 then 0, and true writes 1 then 1.
		if (sold == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (sold!!) 1 else 0)
		}
	}

	companion object CREATOR : Parcelable.Creator<SimilarSoldAdsSearchParams> {
		override fun createFromParcel(parcel: Parcel): SimilarSoldAdsSearchParams {
			// The reads mirror the order of writeToParcel, including the two-int decoding of sold.
			return SimilarSoldAdsSearchParams(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.createStringArrayList(),
				parcel.createStringArrayList(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<SimilarSoldAdsSearchParams?> {
			return arrayOfNulls(size)
		}
	}

}
