/*
 * Carries the delivery choices for an ad through an Android Parcel, using the same layout as
 * DeliveryOptions: a 0/1 presence flag before each optional Shipping or Meet, then that part's own
 * fields. It has no shippingOverridable flag and no summaries, and its shipping types are plain
 * strings.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable

data class DeliveryOptionsInput(
	var shipping: Shipping?,
	var meet: Meet?,
) : Parcelable {
	/**
	 * The arguments are read left to right, matching the write order in writeToParcel: the
	 * shipping flag and body, then the meet flag and body.
	 */
	constructor(parcel: Parcel) : this(
		if(parcel.readInt() == 0) null else Shipping.CREATOR.createFromParcel(parcel),
		if(parcel.readInt() != 0) Meet.CREATOR.createFromParcel(parcel) else null
	) {
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (shipping == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			shipping!!.writeToParcel(parcel, flags)
		}
		if (meet == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			meet!!.writeToParcel(parcel, flags)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR: Parcelable.Creator<DeliveryOptionsInput> {
		const val DELIVERY_OPTIONS_INPUT_SHIPPING = "shipping"
		const val DELIVERY_OPTIONS_INPUT_MEET = "meet"
		override fun createFromParcel(parcel: Parcel): DeliveryOptionsInput {
			return DeliveryOptionsInput(parcel)
		}
		
		override fun newArray(size: Int): Array<DeliveryOptionsInput?> {
			return arrayOfNulls(size)
		}
	}
	
	data class Shipping(
		val shippingTypes: ArrayList<String>?,
		val sizeCategory: String?
	): Parcelable {
		/**
		 * createStringArrayList reads back what writeStringList wrote, including a null list, so
		 * this Shipping needs no presence flag of its own.
		 */
		constructor(parcel: Parcel) : this(
			parcel.createStringArrayList(),
			parcel.readString()
		) {
		}
		
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// writeStringList writes the size first, or -1 for null, then each string.
			parcel.writeStringList(shippingTypes)
			parcel.writeString(sizeCategory)
		}
		
		override fun describeContents(): Int {
			return 0
		}
		
		companion object CREATOR: Parcelable.Creator<Shipping> {
			override fun createFromParcel(parcel: Parcel): Shipping {
				return Shipping(parcel)
			}
			
			override fun newArray(size: Int): Array<Shipping?> {
				return arrayOfNulls(size)
			}
		}
	}
	
	data class Meet(
		val pickupRequired: Boolean
	): Parcelable {
		constructor(parcel: Parcel) : this(
			parcel.readInt() != 0
		) {
		}
		
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// true is written as 1 and false as 0, matching the != 0 read.
			parcel.writeInt(if (pickupRequired) 1 else 0)
		}
		
		override fun describeContents(): Int {
			return 0
		}
		
		companion object CREATOR: Parcelable.Creator<Meet> {
			override fun createFromParcel(parcel: Parcel): Meet {
				return Meet(parcel)
			}
			
			override fun newArray(size: Int): Array<Meet?> {
				return arrayOfNulls(size)
			}
		}
	}
}
