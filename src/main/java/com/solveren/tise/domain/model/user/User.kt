/*
 * Holds a user's id, username, optional profile, following value, decorations and adverts, and
 * writes them into an Android Parcel by hand. writeToParcel and createFromParcel must keep the
 * same field order. Each nullable object or list is preceded by an int flag (0 null, 1 present),
 * and each list also by its size.
 */
package com.solveren.tise.domain.model.user

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.ad.Advert
import kotlinx.parcelize.parcelableCreator

data class User(
    var id: String,
    var username: String,
    var profile: Profile?,
    var following: String?,
    val decorationObjects: List<Decoration>?,
    val adverts: List<Advert>?
) : Parcelable {
    data class Profile(
        var bio: String?,
        var picture: Uri?,
        var name: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the order CREATOR reads them; writeParcelable also records the
         * Uri's class and handles a null picture.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bio)
            parcel.writeParcelable(picture, flags)
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Profile> {
            /**
             * name is read with !!, so a null name at that position throws.
             */
            override fun createFromParcel(parcel: Parcel): Profile {
                return Profile(
                    parcel.readString(),
                    parcel.readParcelable(Profile::class.java.classLoader),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        // The flag is needed because Profile.writeToParcel writes no null marker of its own.
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profile?.writeToParcel(parcel, flags)
        }
        parcel.writeString(following)
        if (decorationObjects == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Size first, then each item without a per-item null marker
            parcel.writeInt(decorationObjects.size)
            for (decoration in decorationObjects) {
                decoration.writeToParcel(parcel, flags)
            }
        }
        // Example: two adverts write 1, then 2, then each advert's fields in turn; null writes
        // only 0.
        if (adverts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(adverts.size)
            for (advert in adverts) {
                advert.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            val id = parcel.readString()!!
            val username = parcel.readString()!!
            // Any nonzero flag counts as present; flags must be read in the order writeToParcel
            // wrote them, or every later field is misread.
            val profile = if (parcel.readInt() != 0) Profile.CREATOR.createFromParcel(parcel) else null
            val following = parcel.readString()
            val decorationObjects = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Decoration>(size)
                // Decorations are read back to back, matching the write loop that has no per-item
                // markers.
                repeat(size) { list.add(Decoration.CREATOR.createFromParcel(parcel)) }
                list
            } else null
            val adverts = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Advert>(size)
                // parcelableCreator looks up Advert's creator, which must read exactly what
                // advert.writeToParcel wrote.
                repeat(size) { list.add(parcelableCreator<Advert>().createFromParcel(parcel)) }
                list
            } else null
            return User(id, username, profile, following, decorationObjects, adverts)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
