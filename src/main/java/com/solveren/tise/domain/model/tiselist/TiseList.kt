/*
 * A mutable data model for a named list of advert ids and its members, which can be sent between
 * Android components through a Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. The nested Member and User types
 * each write and read their own fields, and the list calls them for each member. updateAd and the
 * role checks work only on the in-memory ad ids, owner and members.
 */
package com.solveren.tise.domain.model.tiselist

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class TiseList(
  var isPublic: Boolean,
  var isUpdated: Boolean,
  val subscriberCount: Int = 0,
  var memberCount: Int = 0,
  val adCount: Int = 0,
  var description: CharSequence? = "",
  val id: String,
  var name: CharSequence,
  val owner: String,
  val coverImage: Uri?,
  val a: ArrayList<String>,
  val members: HashSet<Member>,
  var isFollowing: Boolean? = false
) : Parcelable {

  /**
   * Builds an empty list: both flags false, all counts zero, empty id, name and owner, no cover
   * image, and empty ad and member collections.
   */
  constructor() : this(false, false, 0, 0, 0, "", "", "", "", null, ArrayList(), HashSet(), false)

  /** The short ids of the list's adverts (the "a" field). */
  val adIds: ArrayList<String>
    get() = a

  /**
   * Toggles one id: an id already present is removed and any other id is appended. isUpdated is
   * flipped rather than set, so with a = ["x"], two calls of updateAd("x") give back ["x"] and the
   * original isUpdated value.
   */
  fun updateAd(adId: String) {
    if (a.contains(adId)) {
      a.remove(adId)
    } else {
      a.add(adId)
    }
    isUpdated = !isUpdated
  }

  /**
   * Matches either the owner field or any member whose role is ROLE_OWNER.
   */
  fun isOwner(userId: String): Boolean {
    if (userId == owner) return true

    members.forEach {
      if (it.userid == userId && it.role == Member.ROLE_OWNER) {
        return true
      }
    }

    return false
  }

  /**
   * Needs a member with ROLE_MEMBER, so a member whose role is ROLE_OWNER is never a contributor
   * here.
   */
  fun isContributor(userId: String): Boolean {
    //owner can't be contributor
    if (userId == owner) return false

    members.forEach {
      if (it.userid == userId && it.role == Member.ROLE_MEMBER) {
        return true
      }
    }

    return false
  }

  /**
   * The write order must match createFromParcel exactly, and Booleans are written as 1 or 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (isPublic) 1 else 0)
    parcel.writeInt(if (isUpdated) 1 else 0)
    parcel.writeInt(subscriberCount)
    parcel.writeInt(memberCount)
    parcel.writeInt(adCount)
    TextUtils.writeToParcel(description, parcel, flags)
    parcel.writeString(id)
    TextUtils.writeToParcel(name, parcel, flags)
    parcel.writeString(owner)
    parcel.writeParcelable(coverImage, flags)
    parcel.writeStringList(a)
    // The count comes first so the reader knows how many Member records follow.
    parcel.writeInt(members.size)
    members.forEach {
      it.writeToParcel(parcel, flags)
    }
    // The nullable flag is written as a presence int and then a value: null gives 0, false gives 1
    // 0, and true gives 1 1.
    when (isFollowing) {
      null -> parcel.writeInt(0)
      false -> {
        parcel.writeInt(1)
        parcel.writeInt(0)
      }
      true -> {
        parcel.writeInt(1)
        parcel.writeInt(1)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  data class Member(
    val role: String,
    val addedAt: String,
    val userid: String,
    val user: User
  ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Member> {
      /**
       * Reads role, addedAt and userid, then the nested User, in the order writeToParcel used; a
       * null string throws.
       */
      override fun createFromParcel(parcel: Parcel): Member = Member(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, User.createFromParcel(
          parcel
        )
      )

      override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)

      const val ROLE_OWNER = "owner"
      const val ROLE_MEMBER = "member"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(role)
      parcel.writeString(addedAt)
      parcel.writeString(userid)
      user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    data class User(
      val points: Long,
      val id: String,
      val username: String,
      val name: String?,
      val picture: Uri?
    ) : Parcelable {
      companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Field order matches writeToParcel; name may be null, but id and username must not be.
         */
        override fun createFromParcel(parcel: Parcel): User = User(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable(User::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
      }

      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) {
        parcel.writeLong(points)
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(name)
        parcel.writeParcelable(picture, flags)
      }

      override fun describeContents(): Int = 0
    }
  }

  companion object CREATOR : Parcelable.Creator<TiseList> {
    override fun createFromParcel(parcel: Parcel): TiseList = TiseList(
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
      parcel.readString()!!,
      TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
      parcel.readString()!!,
      parcel.readParcelable(TiseList::class.java.classLoader),
      parcel.createStringArrayList() as ArrayList<String>,
      hashSetOf<Member>().apply {
        // The member count written earlier decides how many records are read.
        repeat(parcel.readInt()) {
          add(Member.createFromParcel(parcel))
        }
      },
      if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    override fun newArray(size: Int): Array<TiseList?> = arrayOfNulls(size)
  }
}
