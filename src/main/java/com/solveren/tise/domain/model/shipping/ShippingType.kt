/*
 * Holds one shipping option with per-region prices and makes it Parcelable by hand for passing
 * between Android components. Price stores each nullable amount as an int flag, 1 for present and
 * 0 for absent, followed by the double only when present. ShippingType writes its fields in a
 * fixed order with Price nested in the middle, and each createFromParcel must read in exactly the
 * order its writeToParcel wrote.
 */
package com.solveren.tise.domain.model.shipping

import android.os.Parcel
import android.os.Parcelable

data class ShippingType(
  val id: String,
  val name: String,
  val description: String,
  val prices: Price,
  val currencyCode: String,
  val trackable: Boolean,
) : Parcelable {
  data class Price(
    val standard: Double?,
    val europe: Double?,
    val world: Double?,
  ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Price> {
      override fun createFromParcel(parcel: Parcel): Price {
        // Reads standard, europe and world in write order; for example, null standard and 5.0
        // europe were written as 0, then 1 followed by 5.0.
        return Price(
          if (parcel.readInt() == 0) null else parcel.readDouble(),
          if (parcel.readInt() == 0) null else parcel.readDouble(),
          if (parcel.readInt() == 0) null else parcel.readDouble(),
        )
      }

      override fun newArray(size: Int): Array<Price?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // The let block returns the Unit of writeInt rather than null, so the 0 flag is written only
      // when the amount is null.
      standard?.let {
        parcel.writeInt(1)
        parcel.writeDouble(standard)
      } ?: parcel.writeInt(0)
      europe?.let {
        parcel.writeInt(1)
        parcel.writeDouble(europe)
      } ?: parcel.writeInt(0)
      world?.let {
        parcel.writeInt(1)
        parcel.writeDouble(world)
      } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
      return 0
    }
  }

  companion object CREATOR : Parcelable.Creator<ShippingType> {
    const val HELTHJEM = "HELTHJEM_WITH_MYPACK_FALLBACK_C2C"

    override fun createFromParcel(parcel: Parcel): ShippingType {
      return ShippingType(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Price.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
      )
    }

    override fun newArray(size: Int): Array<ShippingType?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(description)
    // Price is written inline with no header, so it is read back directly between description and
    // currencyCode.
    prices.writeToParcel(parcel, flags)
    parcel.writeString(currencyCode)
    // The Boolean is stored as 1 or 0, and any nonzero value reads back as true.
    parcel.writeInt(if (trackable) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }
}
