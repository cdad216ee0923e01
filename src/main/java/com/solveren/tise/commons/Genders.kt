package com.solveren.tise.commons

/**
 * Lower-case values, distinct from the capitalised "Male" and "Female" in
 * MixpanelConstants.Props.Values.
 */
object Genders {
    /** Represents a user that identifies generally as a male. */
    const val MALE = "male"

    /** Represents a user that identifies generally as a female. */
    const val FEMALE = "female"

    /** Represents a user that identifies generally as either male or female. */
    const val ANY = "any"
}
