/*
 * Holds a user's profile and its optional banner, and moves them through Android Parcels with
 * hand-written write and read methods that must agree field for field. Strings go in directly. A
 * nullable non-string field is written as an int flag (0 for null, 1 for present) followed by its
 * value. The matching CREATOR reads that flag to decide whether to read on. The banner's fields
 * are written inline in the same parcel, and its type travels as the enum constant's name.
 */
package com.solveren.tise.domain.model.user.profile

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Profile(
    val gender: String?,
    val name:String,
    val lastName:String?,
    val bio:String?,
    val firstName:String?,
    val picture:Uri?,
    val banner: Banner?,
    val pictureSet:Boolean?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeString(name)
        parcel.writeString(lastName)
        parcel.writeString(bio)
        parcel.writeString(firstName)
        parcel.writeParcelable(picture, flags)
        // The 0/1 flag tells createFromParcel whether banner fields follow, so the order of writes
        // here must match the order of reads there.
        if(banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner.writeToParcel(parcel,flags)
        }
        // A nullable Boolean takes two ints: a presence flag, then 1 or 0. For example, false
        // writes 1 then 0, and null writes only 0.
        if(pictureSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (pictureSet)  1 else 0)
        }
    }


    override fun describeContents(): Int {
        return 0
    }


    data class Banner(
        val text:String,
        val backgroundColor:String,
        val fontColor:String,
        val universalLink:Uri?,
        val type:Type
    ):Parcelable{

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(backgroundColor)
            parcel.writeString(fontColor)
            parcel.writeParcelable(universalLink, flags)
            // The constant's name, for example "VACATION", is read back with Type.valueOf, which
            // throws unless the name matches exactly.
            parcel.writeString(type.name)
        }

        companion object CREATOR : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                return Banner(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(Banner::class.java.classLoader),
                    Type.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }

        enum class Type{
            /**
             * These lowercase names apply only to Gson JSON mapping, while the parcel uses the
             * uppercase constant names.
             */
            @SerializedName("banned")
            BANNED,

            @SerializedName("blocked")
            BLOCKED,

            @SerializedName("vacation")
            VACATION,

            @SerializedName("generic")
            GENERIC
        }
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Profile::class.java.classLoader),
                if (parcel.readInt() == 0) null else Banner.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
