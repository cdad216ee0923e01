/*
 * Models a payment account parsed from JSON, with Gson's SerializedName giving the JSON keys, and
 * lets the whole tree be written to and rebuilt from an Android Parcel. StripeAccount owns a legal
 * entity, an account status, a verification record, external bank accounts and a terms-of-service
 * acceptance, each a nested Parcelable. Every type writes its own fields in writeToParcel, and its
 * CREATOR reads them back in exactly the same order. A 0/1 int comes before each nullable nested
 * object and a count before each list. Derived getters pick the default bank account, format the
 * birth date and join verification error messages into display text.
 */
package com.solveren.tise.domain.model.payment.stripe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solveren.tise.commons.notNullOrEmpty
import java.util.Calendar
import java.util.Locale

/**
 * Top-level account record. Its Parcel layout is legalEntity inline, a flag and optional status,
 * verification inline, a flag and optional externalAccounts, a flag and optional tosAcceptance,
 * then payoutsEnabled as an int.
 */
data class StripeAccount(
    @SerializedName("legal_entity") val legalEntity: LegalEntity,
    val status: Status?,
    val verification: Verification,
    @SerializedName("external_accounts") val externalAccounts: ExternalAccounts?,
    @SerializedName("tos_acceptance") val tosAcceptance: TosAcceptance?,
    @SerializedName("payouts_enabled") val payoutsEnabled: Boolean
) : Parcelable {
    /**
     * Returns the first external account that is marked default for its currency and whose country
     * matches the legal entity's address country, or null when none does.
     */
    val bankAccount: ExternalAccounts.ExternalAccount?
        get() {
            // A null account list gives null here. An empty list gives null once the loop
            // finishes.
            val accounts = externalAccounts?.accounts ?: return null
            // Look for default account
            for (account in accounts) {
                // Search for default account with matching country code
                if (!account.defaultForCurrency || account.country == null) {
                    continue
                }
                // Compares ignoring case, so "no" matches "NO". If the address or its country is
                // null, equals gets null and returns false, so nothing matches. Example: accounts
                // [default=false "NO", default=true "no"] with address "NO" return the second
                // account.
                if (account.country.equals(legalEntity.address?.country, ignoreCase = true)) {
                    return account
                }
            }
            // Reached when no account passes both checks. A default account for another country
            // still gives null.
            return null
        }

    /**
     * Counts terms as accepted only when a TosAcceptance exists and its date is non-null. An
     * acceptance object with a null date gives false.
     */
    val tosAccepted: Boolean
        get() = tosAcceptance?.date != null

    /**
     * Zero means the parcel carries no special objects such as file descriptors. Every
     * describeContents in this file returns the same value.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must stay in step with StripeAccount.CREATOR.createFromParcel, because
     * Parcel keeps no field names. Adding, removing or reordering a write means making the same
     * change to the reader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        legalEntity.writeToParcel(out, flags)
        // Presence flag: 0 means null and nothing else is written for this field, while 1 means
        // the object's own fields follow directly.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
        // Verification is non-null in the constructor, so it is written inline with no presence
        // flag.
        verification.writeToParcel(out, flags)
        if (externalAccounts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            externalAccounts.writeToParcel(out, flags)
        }
        if (tosAcceptance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tosAcceptance.writeToParcel(out, flags)
        }
        // A Boolean goes out as 1 or 0, and the reader turns any non-zero value back into true.
        out.writeInt(if (payoutsEnabled) 1 else 0)
    }

    /**
     * Personal details of the account holder. The names are written with writeString, which
     * carries null. Address, dob and verification each get a 0/1 presence flag.
     */
    data class LegalEntity(
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        val address: Address?,
        val dob: Dob?,
        val verification: Verification?
    ) : Parcelable {
        /**
         * Builds a Calendar from dob, or returns null when dob is missing or its year is 0.
         */
        val dateOfBirth: Calendar?
            get() {
                if (dob == null) {
                    return null
                }
                // A year of 0 is treated as a date that was never filled in, even if day and month
                // are set.
                if (dob.year == 0) {
                    return null
                }
                // getInstance starts from the current moment in the default time zone. Only year,
                // month and day are replaced below, so the hour, minute, second and millisecond
                // fields keep the current time.
                val calendar = Calendar.getInstance()
                // dob.month is 1-based and Calendar months are 0-based, hence the minus one.
                // Example: Dob(5, 3, 1990) sets month index 2, which is March, day 5, year 1990.
                calendar.set(dob.year, dob.month - 1, dob.day)
                return calendar
            }

        /**
         * Gives the birth date as day.month.year text, and returns null under the same conditions
         * as dateOfBirth.
         */
        val dobAsText: String?
            get() {
                if (dob == null) {
                    return null
                }
                if (dob.year == 0) {
                    return null
                }
                // Day and month are zero-padded to two digits and the year is not padded. Example:
                // Dob(5, 3, 1990) gives "05.03.1990". The default locale decides which digit
                // characters are used.
                return String.format(
                    Locale.getDefault(), "%02d.%02d.%d", dob.day, dob.month, dob.year
                )
            }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is firstName, lastName, then address, dob and verification, each behind its
         * own 0/1 flag. LegalEntity.CREATOR reads them in this same sequence.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(firstName)
            out.writeString(lastName)
            if (address == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                address.writeToParcel(out, flags)
            }
            if (dob == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                dob.writeToParcel(out, flags)
            }
            if (verification == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                verification.writeToParcel(out, flags)
            }
        }

        /**
         * Postal address of the legal entity. Its country is the value bankAccount compares
         * against the external accounts' countries.
         */
        data class Address(
            val city: String?,
            val country: String?,
            val line1: String?,
            val line2: String?,
            @SerializedName("postal_code") val postalCode: String?,
            val state: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Six nullable strings with no flags, since writeString already encodes null. Their
             * order must match the six positional reads in the CREATOR below.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(city)
                out.writeString(country)
                out.writeString(line1)
                out.writeString(line2)
                out.writeString(postalCode)
                out.writeString(state)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
                    override fun createFromParcel(parcel: Parcel): Address {
                        // Kotlin evaluates arguments left to right, so each readString lands in
                        // the constructor slot of the same position: city, country, line1, line2,
                        // postalCode, state.
                        return Address(
                            parcel.readString(), parcel.readString(), parcel.readString(),
                            parcel.readString(), parcel.readString(), parcel.readString()
                        )
                    }

                    // Parcelable.Creator requires newArray so the framework can allocate typed
                    // arrays of this class.
                    override fun newArray(size: Int): Array<Address?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Birth date as three plain ints with a 1-based month. dateOfBirth and dobAsText read a
         * year of 0 as unset.
         */
        data class Dob(
            val day: Int,
            val month: Int,
            val year: Int
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * All three fields are non-null Ints, so they are written without presence flags in
             * day, month, year order.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(day)
                out.writeInt(month)
                out.writeInt(year)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Dob> = object : Parcelable.Creator<Dob> {
                    override fun createFromParcel(parcel: Parcel): Dob {
                        return Dob(parcel.readInt(), parcel.readInt(), parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<Dob?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Verification info on the legal entity, holding only a status message. It is a different
         * type from StripeAccount.Verification.
         */
        data class Verification(
            val statusMessage: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The one nullable string is the whole parcel content of this type.
                out.writeString(statusMessage)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Verification> = object : Parcelable.Creator<Verification> {
                    override fun createFromParcel(parcel: Parcel): Verification {
                        return Verification(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Verification?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LegalEntity> = object : Parcelable.Creator<LegalEntity> {
                // Reads in the order LegalEntity.writeToParcel wrote: two strings, then a flag
                // before each of address, dob and verification. A flag of 0 leaves that field null
                // and consumes nothing more.
                override fun createFromParcel(parcel: Parcel): LegalEntity {
                    return LegalEntity(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Dob.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Verification.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<LegalEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Account-level status. Inside Errors, each error list holds this type, so its message is what
     * the error getters display.
     */
    data class Status(
        val code: String,
        val message: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // code is non-null, so the string written here is never null, and the reader relies on
            // that when it applies !!.
            out.writeString(code)
            out.writeString(message)
        }

        /**
         * String values this type names for code. code itself is a plain String, so other values
         * can still arrive from JSON.
         */
        object CODES {
            const val UNKNOWN = "unknown"
            const val VERIFICATION_PENDING = "verification_pending"
            const val DISABLED = "disabled"
            const val READY = "ready"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
                override fun createFromParcel(parcel: Parcel): Status {
                    // The !! holds because writeToParcel always writes a non-null code first. A
                    // parcel with a null string in that position would throw here.
                    return Status(parcel.readString()!!, parcel.readString())
                }

                override fun newArray(size: Int): Array<Status?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Verification state of the account: its own status, the fields still needed, a disabled
     * reason, a due time as an Int, and per-field errors. Inside this class, Status refers to the
     * nested Verification.Status, while Errors lists hold StripeAccount.Status.
     */
    data class Verification(
        val status: Status?,
        @SerializedName("fields_needed") val fieldsNeeded: List<String>?,
        @SerializedName("disabled_reason") val disabledReason: String?,
        @SerializedName("due_by") val dueBy: Int?,
        val errors: Errors?
    ) : Parcelable {
        /**
         * Get all personal info errors.
         */
        val personalInfoError: String
            get() {
                // Walks ten error lists in a fixed order (dob day, month and year, city, line1,
                // postal code, country, state, first name, last name) and joins their messages
                // with blank lines between them. Document and external-account errors are left
                // out.
                val errorBuilder = StringBuilder()
                if (errors != null) {
                    if (errors.dobDay != null) {
                        for (error in errors.dobDay) {
                            // A separator goes in only when text has already been collected and
                            // notNullOrEmpty accepts the message. Example: messages "A", "", "B"
                            // give "A\n\nB", because the empty one adds neither a separator nor
                            // text.
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            // A null message appends an empty string, so it leaves the builder
                            // unchanged.
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                    if (errors.dobMonth != null) {
                        for (error in errors.dobMonth) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                    if (errors.dobYear != null) {
                        for (error in errors.dobYear) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                    if (errors.city != null) {
                        for (error in errors.city) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                    if (errors.addressLine1 != null) {
                        for (error in errors.addressLine1) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                    if (errors.postalCode != null) {
                        for (error in errors.postalCode) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                    if (errors.country != null) {
                        for (error in errors.country) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                    if (errors.state != null) {
                        for (error in errors.state) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                    if (errors.firstName != null) {
                        for (error in errors.firstName) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                    if (errors.lastName != null) {
                        for (error in errors.lastName) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                }
                // Returns an empty string, never null, when errors is null or no list holds a
                // message.
                return errorBuilder.toString()
            }

        val externalAccountError: String
            get() {
                // Same joining rule as personalInfoError, applied only to the externalAccount
                // error list.
                val errorBuilder = StringBuilder()
                if (errors != null) {
                    if (errors.externalAccount != null) {
                        for (error in errors.externalAccount) {
                            if (errorBuilder.length > 0 && notNullOrEmpty(error.message)) {
                                errorBuilder.append("\n\n")
                            }
                            errorBuilder.append(error.message ?: "")
                        }
                    }
                }
                return errorBuilder.toString()
            }

        /**
         * Get all document errors.
         */
        val documentVerificationError: String
            get() {
                // Joins the document and additionalDocument error messages with duplicates across
                // both lists removed.
                val errorBuilder = StringBuilder()
                // Collect the distinct message strings from both lists
                val messageList = HashSet<String>()
                if (errors != null) {
                    if (errors.document != null) {
                        for (error in errors.document) {
                            // Null and empty messages are filtered out before they enter the set,
                            // so no empty entries appear in the output.
                            if (error.message != null && error.message.length > 0) {
                                messageList.add(error.message)
                            }
                        }
                    }
                }
                // errors is checked a second time so that additionalDocument messages are added to
                // the same set after the document messages.
                if (errors != null) {
                    if (errors.additionalDocument != null) {
                        for (error in errors.additionalDocument) {
                            if (error.message != null && error.message.length > 0) {
                                messageList.add(error.message)
                            }
                        }
                    }
                }
                // Now append them all together
                for (message in messageList) {
                    // Because the set only holds non-empty strings, a separator always sits
                    // between two real messages. Output order follows HashSet iteration, not list
                    // order. Example: document ["X", "Y"] and additionalDocument ["Y"] give "X"
                    // and "Y" once each, in set order.
                    if (errorBuilder.length > 0) {
                        errorBuilder.append("\n\n")
                    }
                    errorBuilder.append(message)
                }
                return errorBuilder.toString()
            }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is a status flag and status, the string list, disabledReason, a dueBy flag and
         * value, then an errors flag and errors. Verification.CREATOR must read in this same
         * order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (status == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                status.writeToParcel(out, flags)
            }
            // writeStringList records a null list as a negative length, which
            // createStringArrayList on the reading side turns back into null, so no extra flag is
            // needed.
            out.writeStringList(fieldsNeeded)
            out.writeString(disabledReason)
            // dueBy is a nullable Int, so a 0/1 flag precedes the value. This keeps a real value
            // of 0 distinct from null.
            if (dueBy == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(dueBy)
            }
            if (errors == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                errors.writeToParcel(out, flags)
            }
        }

        /**
         * Verification-level status, with the same shape as StripeAccount.Status but its own set
         * of codes.
         */
        data class Status(
            val code: String,
            val message: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(code)
                out.writeString(message)
            }

            /**
             * Named verification code strings. As with the account-level codes, code is a free
             * String and is not limited to these.
             */
            object CODES {
                const val UNKNOWN = "unknown"
                const val UNVERIFIED = "unverified"
                const val PENDING = "pending"
                const val VERIFIED = "verified"
                const val FAILED = "failed"
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
                    override fun createFromParcel(parcel: Parcel): Status {
                        return Status(parcel.readString()!!, parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Status?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Verification> = object : Parcelable.Creator<Verification> {
                // Argument order mirrors the writes: optional status, string list, disabledReason,
                // an optional dueBy read only when its flag is non-zero, then optional errors.
                override fun createFromParcel(parcel: Parcel): Verification {
                    return Verification(
                        if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else Errors.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Verification?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Wrapper whose JSON list sits under the key "data". bankAccount searches this list.
     */
    data class ExternalAccounts(
        @SerializedName("data") val accounts: List<ExternalAccount>?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A null list writes just a 0. Otherwise it writes 1, the element count, then each account
         * inline with no per-element flag, so the elements must be non-null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (accounts == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(accounts.size)
                for (account in accounts) {
                    account.writeToParcel(out, flags)
                }
            }
        }

        /**
         * One external bank account. currency and last4 are non-null, and defaultForCurrency feeds
         * the bankAccount selection.
         */
        data class ExternalAccount(
            @SerializedName("bank_name") val bankName: String?,
            val country: String?,
            val currency: String,
            val last4: String,
            @SerializedName("default_for_currency") val defaultForCurrency: Boolean
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Two nullable strings, two non-null strings, then the boolean as 1/0. The CREATOR
             * reads them back positionally.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(bankName)
                out.writeString(country)
                out.writeString(currency)
                out.writeString(last4)
                out.writeInt(if (defaultForCurrency) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ExternalAccount> = object : Parcelable.Creator<ExternalAccount> {
                    override fun createFromParcel(parcel: Parcel): ExternalAccount {
                        // The !! reads match the non-null currency and last4 that writeToParcel
                        // always writes in the third and fourth positions.
                        return ExternalAccount(
                            parcel.readString(), parcel.readString(),
                            parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<ExternalAccount?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExternalAccounts> = object : Parcelable.Creator<ExternalAccounts> {
                override fun createFromParcel(parcel: Parcel): ExternalAccounts {
                    return ExternalAccounts(
                        if (parcel.readInt() == 0) null else {
                            // The count written before the elements tells the reader how many
                            // accounts to rebuild. It also sizes the ArrayList.
                            val count = parcel.readInt()
                            val accountList =
                                ArrayList<ExternalAccounts.ExternalAccount>(count)
                            for (i in 0 until count) {
                                accountList.add(
                                    ExternalAccounts.ExternalAccount.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            accountList
                        }
                    )
                }

                override fun newArray(size: Int): Array<ExternalAccounts?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Terms-of-service acceptance. date is a nullable Int, and only its presence decides
     * tosAccepted.
     */
    data class TosAcceptance(
        val date: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A flag keeps null apart from a real date value of 0.
            if (date == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(date)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TosAcceptance> = object : Parcelable.Creator<TosAcceptance> {
                override fun createFromParcel(parcel: Parcel): TosAcceptance {
                    return TosAcceptance(if (parcel.readInt() == 0) null else parcel.readInt())
                }

                override fun newArray(size: Int): Array<TosAcceptance?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Per-field error lists. Each SerializedName is a literal flat JSON key that contains dots,
     * not a nested path, because Gson matches member names exactly. Every list holds
     * StripeAccount.Status entries whose message the getters in Verification join together.
     */
    data class Errors(
        @SerializedName("legal_entity.dob.day") val dobDay: List<Status>?,
        @SerializedName("legal_entity.dob.month") val dobMonth: List<Status>?,
        @SerializedName("legal_entity.dob.year") val dobYear: List<Status>?,
        @SerializedName("legal_entity.address.city") val city: List<Status>?,
        @SerializedName("legal_entity.address.line1") val addressLine1: List<Status>?,
        @SerializedName("legal_entity.address.postal_code") val postalCode: List<Status>?,
        @SerializedName("legal_entity.address.country") val country: List<Status>?,
        @SerializedName("legal_entity.address.state") val state: List<Status>?,
        @SerializedName("legal_entity.first_name") val firstName: List<Status>?,
        @SerializedName("legal_entity.last_name") val lastName: List<Status>?,
        @SerializedName("legal_entity.verification.additional_document") val additionalDocument: List<Status>?,
        @SerializedName("legal_entity.verification.document") val document: List<Status>?,
        @SerializedName("external_account") val externalAccount: List<Status>?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes thirteen lists in constructor order, from dobDay through externalAccount. Each is
         * a 0 for null, or a 1, a count and then the elements. The CREATOR below must follow the
         * same sequence.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (dobDay == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(dobDay.size)
                for (error in dobDay) {
                    error.writeToParcel(out, flags)
                }
            }
            if (dobMonth == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(dobMonth.size)
                for (error in dobMonth) {
                    error.writeToParcel(out, flags)
                }
            }
            if (dobYear == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(dobYear.size)
                for (error in dobYear) {
                    error.writeToParcel(out, flags)
                }
            }
            if (city == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(city.size)
                for (error in city) {
                    error.writeToParcel(out, flags)
                }
            }
            if (addressLine1 == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(addressLine1.size)
                for (error in addressLine1) {
                    error.writeToParcel(out, flags)
                }
            }
            if (postalCode == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(postalCode.size)
                for (error in postalCode) {
                    error.writeToParcel(out, flags)
                }
            }
            if (country == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(country.size)
                for (error in country) {
                    error.writeToParcel(out, flags)
                }
            }
            if (state == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(state.size)
                for (error in state) {
                    error.writeToParcel(out, flags)
                }
            }
            if (firstName == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(firstName.size)
                for (error in firstName) {
                    error.writeToParcel(out, flags)
                }
            }
            if (lastName == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(lastName.size)
                for (error in lastName) {
                    error.writeToParcel(out, flags)
                }
            }
            if (additionalDocument == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(additionalDocument.size)
                for (error in additionalDocument) {
                    error.writeToParcel(out, flags)
                }
            }
            if (document == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(document.size)
                for (error in document) {
                    error.writeToParcel(out, flags)
                }
            }
            if (externalAccount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(externalAccount.size)
                for (error in externalAccount) {
                    error.writeToParcel(out, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Errors> = object : Parcelable.Creator<Errors> {
                override fun createFromParcel(parcel: Parcel): Errors {
                    // Builds Errors from thirteen blocks in constructor-parameter order, evaluated
                    // left to right. Each block reads a flag, then, if the flag is non-zero, a
                    // count and that many Status entries. One block out of step shifts every later
                    // read.
                    return Errors(
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },

                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            val list =
                                ArrayList<StripeAccount.Status>(count)
                            for (i in 0 until count) {
                                list.add(
                                    StripeAccount.Status.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            list
                        }
                    )
                }

                override fun newArray(size: Int): Array<Errors?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripeAccount> = object : Parcelable.Creator<StripeAccount> {
            // Reads in the order StripeAccount.writeToParcel wrote: legalEntity inline, the
            // optional status, verification inline, the optional externalAccounts and
            // tosAcceptance, then payoutsEnabled as non-zero meaning true.
            override fun createFromParcel(parcel: Parcel): StripeAccount {
                return StripeAccount(
                    LegalEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel),
                    Verification.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ExternalAccounts.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TosAcceptance.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<StripeAccount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
