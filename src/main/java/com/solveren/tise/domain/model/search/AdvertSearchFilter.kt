/*
 * Models a search filter as a tree: a filter holds sections, a section holds buttons or a number
 * slider, and a slider holds step objects. Click actions can carry another whole filter to swap
 * in. Every type is made Parcelable by hand. Each writeToParcel writes its fields in a fixed
 * order, and the matching CREATOR must read them back in exactly that order. Nullable nested
 * values are preceded by an int flag (0 absent, 1 present). Nested objects are written inline
 * through their own writeToParcel rather than writeParcelable, so the reader calls the nested
 * CREATOR at the same point.
 */
package com.solveren.tise.domain.model.search

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

/**
 * Top-level filter, with its own equals, hashCode and toString because sections is an array.
 */
data class AdvertSearchFilter(
    val stackable: Boolean,

    var selected: Boolean,

    val id: String,
    val title: String,

    val style: String,

    val onClick: OnClick?,

    val sections: Array<Section>,

    ) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdvertSearchFilter> = object : Parcelable.Creator<AdvertSearchFilter> {
            // Reads in the same order as writeToParcel. Booleans come back from ints, where any
            // non-zero value is true. The three strings use !!, so a parcel holding null there
            // throws NullPointerException. The int before onClick is its presence flag. The next
            // int is the section count, and that many sections are read inline one after another.
            override fun createFromParcel(parcel: Parcel) : AdvertSearchFilter {
                return AdvertSearchFilter(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else OnClick.CREATOR.createFromParcel(parcel),
                    Array(parcel.readInt()) { Section.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<AdvertSearchFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A data class would compare the sections array by reference, so two filters with equal
     * sections would differ. contentEquals compares the arrays element by element through
     * Section.equals. Because selected is a var and is part of the comparison, toggling it changes
     * both equality and the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdvertSearchFilter

        if (stackable != other.stackable) return false
        if (selected != other.selected) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (style != other.style) return false
        if (onClick != other.onClick) return false
        if (!sections.contentEquals(other.sections)) return false

        return true
    }

    /**
     * Uses the same fields and order as equals, each step multiplying by 31. A null onClick
     * contributes 0, and sections is hashed by content so it matches contentEquals.
     */
    override fun hashCode(): Int {
        var result = stackable.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        result = 31 * result + sections.contentHashCode()
        return result
    }

    /**
     * Zero means no special contents such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0. onClick gets a presence flag, because the reader decides
     * from it whether to call OnClick.CREATOR. sections is written as its size and then each
     * element inline, with no per-element flag, because the array type holds no nulls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (stackable) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(style)
        if (onClick == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            onClick.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sections.size)
        for (item in sections) {
            item.writeToParcel(parcel, flags)
        }
    }

    /**
     * Action for a tap or submit. replaceFilter can hold another full filter, so writing and
     * reading recurse until an OnClick with a null replaceFilter is reached.
     */
    data class OnClick(
        val query: String?,
        val universalLink: Uri?,
        val replaceFilter: AdvertSearchFilter?,
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Creator<OnClick> = object : Creator<OnClick> {
                // query uses readString, which returns null when null was written, so it needs no
                // flag. The Uri comes back through readParcelable with this class's loader. The
                // final int decides whether a nested filter follows.
                override fun createFromParcel(parcel: Parcel) : OnClick {
                    return OnClick(
                        parcel.readString(),
                        parcel.readParcelable(OnClick::class.java.classLoader),
                        if (parcel.readInt() == 0) null else AdvertSearchFilter.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<OnClick?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(query)
            // writeParcelable records null itself, which is why universalLink has no separate
            // presence flag.
            parcel.writeParcelable(universalLink, flags)
            if (replaceFilter == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                replaceFilter.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Only type is required, and every other field may be null.
     */
    data class Section(

        val allowMultipleSelection: Boolean?,

        val id: String?,
        val title: String?,

        val type: String,

        val style: Style?,

        val buttons: Array<Button>?,

        val numberSlider: NumberSlider?,

        ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {
                // allowMultipleSelection takes two ints, a presence flag and then the value. For
                // example, false is written as 1 then 0, while null is written as a single 0.
                // Style is restored from its enum name by valueOf, which throws
                // IllegalArgumentException for a name that is not a constant. Buttons take a flag,
                // then a count, then each button inline.
                override fun createFromParcel(parcel: Parcel) : Section {
                    return Section(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else Style.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else Array(parcel.readInt()) { Button.CREATOR.createFromParcel(parcel) },
                        if (parcel.readInt() == 0) null else NumberSlider.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<Section?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * buttons is a nullable array, so contentEquals compares it by content. Two null arrays
         * count as equal, and a null array never equals a non-null one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Section

            if (allowMultipleSelection != other.allowMultipleSelection) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (type != other.type) return false
            if (style != other.style) return false
            if (!buttons.contentEquals(other.buttons)) return false
            if (numberSlider != other.numberSlider) return false

            return true
        }

        /**
         * Every nullable field contributes 0 when null, which keeps the hash in line with equals.
         */
        override fun hashCode(): Int {
            var result = allowMultipleSelection?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            result = 31 * result + (style?.hashCode() ?: 0)
            result = 31 * result + (buttons?.contentHashCode() ?: 0)
            result = 31 * result + (numberSlider?.hashCode() ?: 0)
            return result
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order here must match createFromParcel field for field. Adding a field to only one
         * side shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (allowMultipleSelection == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (allowMultipleSelection) 1 else 0)
            }
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(type)

            if (style == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The enum constant name is written rather than the JSON name, which is what
                // valueOf expects on read.
                parcel.writeString(style.name)
            }
            if (buttons == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(buttons.size)
                for (b in buttons) {
                    b.writeToParcel(parcel, flags)
                }
            }
            if (numberSlider == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                numberSlider.writeToParcel(parcel, flags)
            }
        }

        /**
         * The SerializedName values map the lowercase JSON strings "default" and "round" onto
         * these constants when Gson parses them.
         */
        enum class Style {
            @SerializedName("default")
            DEFAULT,

            @SerializedName("round")
            ROUND,
        }

        /**
         * Slider settings, plus the query parameter names its chosen values are submitted under.
         * onSubmit and stepObjects are not nullable and are always written.
         */
        data class NumberSlider(
            val id: String,

            val lowerValue: Int,
            val upperValue: Int,
            val stepValue: Int,

            val lowerStartValue: Int,
            val upperStartValue: Int?,

            val rangeSelect: Boolean,
            val infiniteUpperValue: Boolean,

            val lowerValueParameterName: String,
            val upperValueParameterName: String,

            val valuePrefix: String?,
            val valuePostfix: String?,

            val onSubmit: OnClick,

            val stepObjects: List<StepObject>,
        ) : Parcelable {

            companion object {

                @JvmField
                val CREATOR: Creator<NumberSlider> = object : Creator<NumberSlider> {
                    // upperStartValue is the only optional int. A flag of 0 means no value int
                    // follows, so the next read is rangeSelect. The step list is sized by the
                    // count int and filled inline.
                    override fun createFromParcel(parcel: Parcel) : NumberSlider {
                        return NumberSlider(
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString(),
                            parcel.readString(),
                            OnClick.CREATOR.createFromParcel(parcel),
                            MutableList(parcel.readInt()) { StepObject.CREATOR.createFromParcel(parcel) }
                        )
                    }

                    override fun newArray(size: Int): Array<NumberSlider?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            override fun describeContents(): Int {
                return 0
            }

            /**
             * valuePrefix and valuePostfix go through writeString directly, since it handles null,
             * whereas the reader uses !! on the two parameter names. onSubmit is written inline
             * with no flag, because it can never be null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeInt(lowerValue)
                parcel.writeInt(upperValue)
                parcel.writeInt(stepValue)
                parcel.writeInt(lowerStartValue)
                if (upperStartValue == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(upperStartValue)
                }
                parcel.writeInt(if (rangeSelect) 1 else 0)
                parcel.writeInt(if (infiniteUpperValue) 1 else 0)
                parcel.writeString(lowerValueParameterName)
                parcel.writeString(upperValueParameterName)
                parcel.writeString(valuePrefix)
                parcel.writeString(valuePostfix)
                onSubmit.writeToParcel(parcel, flags)
                parcel.writeInt(stepObjects.size)
                for (item in stepObjects) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        /**
         * Pairs a slider value with its display label. The label is read with !!, so it must be
         * written non-null.
         */
        data class StepObject(
            val value: Int,
            val label: String,
        ) : Parcelable {

            companion object {

                @JvmField
                val CREATOR: Creator<StepObject> = object : Creator<StepObject> {
                    override fun createFromParcel(parcel: Parcel) : StepObject {
                        return StepObject(
                            parcel.readInt(),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<StepObject?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(value)
                parcel.writeString(label)
            }
        }

        /**
         * A selectable option in a section. onClick is required and is written inline after the
         * icon.
         */
        data class Button(

            val selected: Boolean,

            val id: String?,
            val title: String?,

            val color: String?,

            val icon: Uri?,

            val onClick: OnClick,

            ) : Parcelable {

            companion object {

                @JvmField
                val CREATOR: Creator<Button> = object : Creator<Button> {
                    override fun createFromParcel(parcel: Parcel): Button {
                        // The field order is selected, id, title, color, icon and onClick,
                        // mirroring writeToParcel. The Uri is read through readParcelable with
                        // this class's loader.
                        return Button(
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readParcelable(Button::class.java.classLoader),
                            OnClick.CREATOR.createFromParcel(parcel),
                        )
                    }

                    override fun newArray(size: Int): Array<Button?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            /**
             * True when an explicit color is set or the button is multi-colour. For example, id
             * "size_MULTI" with a null color makes isMultiColor true, because the match ignores
             * case, so isColor is true.
             */
            val isColor: Boolean
                get() = color != null || isMultiColor

            /** Multi-colour buttons are recognised by "multi" in their id */
            val isMultiColor: Boolean
                get() = id?.contains("multi", ignoreCase = true) == true

            /**
             * Depends only on whether an icon Uri was supplied.
             */
            val hasIcon: Boolean
                get() = icon != null

            override fun describeContents(): Int {
                return 0
            }

            /**
             * icon uses writeParcelable, which writes null on its own. onClick follows inline and
             * is read back by OnClick.CREATOR in the same position.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (selected) 1 else 0)
                parcel.writeString(id)
                parcel.writeString(title)
                parcel.writeString(color)
                parcel.writeParcelable(icon, flags)
                onClick.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Prints sections through contentToString so the elements are listed, rather than the array's
     * identity string a data class would produce.
     */
    override fun toString(): String {
        return "AdvertSearchFilter(stackable=$stackable, selected=$selected, id=$id, title=$title, style=$style, onClick=$onClick, sections=${sections.contentToString()})"
    }
}
