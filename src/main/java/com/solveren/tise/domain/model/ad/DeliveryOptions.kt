/*
 * Flattens an ad's delivery details into an Android Parcel and rebuilds them field by field in a
 * fixed order. DeliveryOptions writes a presence flag before each optional part and then hands the
 * Parcel to the nested Shipping or Meet; Shipping in turn writes each ShippingType. A Parcel holds
 * no field names, so every Parcel constructor must read exactly what its writeToParcel wrote, in
 * the same order, and changing one side alone shifts every later read.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.common.Icon
import kotlinx.parcelize.parcelableCreator

data class DeliveryOptions(
	var shipping: Shipping?,
	var meet: Meet?,
	val shippingOverridable: Boolean,
): Parcelable {
	
	/**
	 * Kotlin evaluates these arguments left to right, so the reads take the shipping flag and
	 * body, then the meet flag and body, then shippingOverridable; the argument order is the wire
	 * order.
	 */
	constructor(parcel: Parcel) : this(
		 if(parcel.readInt() == 0) null else Shipping.CREATOR.createFromParcel(parcel),
		if(parcel.readInt() != 0) Meet.CREATOR.createFromParcel(parcel) else null,
		parcel.readInt() != 0,
	) {
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A 0 stands for null with no Shipping record after it, and a 1 means a record follows at
		// once.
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
		// Booleans travel as 1 or 0, matching the != 0 test on read.
		parcel.writeInt(if (shippingOverridable) 1 else 0)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<DeliveryOptions> {
		/**
		 * Has neither shipping nor meet, and shipping is not overridable.
		 */
		fun getDefaultDeliveryOptions(): DeliveryOptions{
			return DeliveryOptions(null,null,false)
		}
		
		override fun createFromParcel(parcel: Parcel): DeliveryOptions {
			return DeliveryOptions(parcel)
		}
		
		override fun newArray(size: Int): Array<DeliveryOptions?> {
			return arrayOfNulls(size)
		}
	}
	
	data class Shipping(
		val shippingTypes: ArrayList<ShippingType>?,
		val summary: String?,
		val sizeCategory: String?
	): Parcelable {
		/**
		 * For example, two types are written as 1, 2 and then two ShippingType records, while a
		 * null list is a single 0 with no count.
		 */
		constructor(parcel: Parcel) : this(
			// A presence flag, then the item count, then the items themselves
			if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
				ArrayList<ShippingType>(count).apply {
					repeat(count) {
						add(ShippingType.CREATOR.createFromParcel(parcel))
					}
				}
			},
			parcel.readString(),
			parcel.readString()
		)
		
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if (shippingTypes == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(shippingTypes.size)
				shippingTypes.forEach { it.writeToParcel(parcel, flags) }
			}
			parcel.writeString(summary)
			parcel.writeString(sizeCategory)
		}
		
		override fun describeContents(): Int {
			return 0
		}
		
		companion object CREATOR : Parcelable.Creator<Shipping> {
			override fun createFromParcel(parcel: Parcel): Shipping {
				return Shipping(parcel)
			}
			
			override fun newArray(size: Int): Array<Shipping?> {
				return arrayOfNulls(size)
			}
		}
	}
	
	data class Meet(
		val pickupRequired: Boolean,
		val summary: String?
	): Parcelable{
		constructor(parcel: Parcel) : this(
			parcel.readInt() != 0,
			parcel.readString()
		) {}
		
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(if (pickupRequired) 1 else 0)
			parcel.writeString(summary)
		}
		
		override fun describeContents(): Int {
			return 0
		}
		
		companion object CREATOR : Parcelable.Creator<Meet> {
			override fun createFromParcel(parcel: Parcel): Meet {
				return Meet(parcel)
			}
			
			override fun newArray(size: Int): Array<Meet?> {
				return arrayOfNulls(size)
			}
		}
	}
	
	data class ShippingType(
		val id: String,
		val icon: Icon?,
		val name: String
	): Parcelable {
		/**
		 * id and name are written from non-null Strings, so the !! reads hold for data made by
		 * writeToParcel; icon uses the same 0/1 presence flag as the outer class.
		 */
		constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			if (parcel.readInt() == 0) null else parcelableCreator<Icon>().createFromParcel(parcel),
			parcel.readString()!!
		) {
		}
		
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(id)
			if (icon == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				icon.writeToParcel(parcel, flags)
			}
			parcel.writeString(name)
		}
		
		override fun describeContents(): Int {
			return 0
		}
		
		companion object CREATOR : Parcelable.Creator<ShippingType> {
			override fun createFromParcel(parcel: Parcel): ShippingType {
				return ShippingType(parcel)
			}
			
			override fun newArray(size: Int): Array<ShippingType?> {
				return arrayOfNulls(size)
			}
		}
	}
}
