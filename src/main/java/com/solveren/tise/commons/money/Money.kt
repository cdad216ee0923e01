/*
 * Holds an amount in a currency's fractional unit with its currency code, and supports adding
 * amounts of one currency, value equality and passing through an Android Parcel. The private
 * Parcel constructor must read the long and the string in the order that writeToParcel writes
 * them.
 */
package com.solveren.tise.commons.money

import android.os.Parcel
import android.os.Parcelable

class Money(private var amountInFractional: Long, val currencyCode: String) : Parcelable {

    constructor(amountInFractional: Int, currencyCode: String) : this(
        amountInFractional.toLong(),
        currencyCode
    )
    // This constructor accepts a value in the main unit, e.g. 3.50, and converts into the
    // fractional, e.g. cent or pence.
    constructor(amountInMainUnit: Double, currencyCode: String) : this(
        Math.round(amountInMainUnit * 100),
        currencyCode
    )

    /**
     * Adding different currencies throws; for example, 350 GBP plus 150 GBP gives 500 GBP.
     */
    @Throws(Exception::class)
    operator fun plus(money: Money): Money {
        if(money.currencyCode!=currencyCode){
            throw Exception("CurrencyCodes not matching!")
        }
        return Money(amountInFractional + money.amountInFractional, currencyCode)
    }

    fun getFractionalValue()= amountInFractional

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(amountInFractional)
        out.writeString(currencyCode)
    }

    override fun equals(other: Any?): Boolean {
        if(other is Money){
            return other.getFractionalValue() == amountInFractional && other.currencyCode == currencyCode
        }
        return false
    }

    /**
     * Uses the same two fields as equals, so equal values produce equal hash codes.
     */
    override fun hashCode(): Int {
        var result = amountInFractional.hashCode()
        result = 31 * result + currencyCode.hashCode()
        return result
    }

    /**
     * Android's Parcelable mechanism looks up this object by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Money> {
        override fun createFromParcel(parcel: Parcel): Money {
            return Money(parcel)
        }

        override fun newArray(size: Int): Array<Money?> {
            return arrayOfNulls(size)
        }
    }

    // Read the Parcel in the same order that you wrote properties into it
    private constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!)


}
