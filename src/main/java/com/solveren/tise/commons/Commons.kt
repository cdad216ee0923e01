/*
 * Stateless helpers for day-of-month suffixes, emoji from code points, a Norwegian IBAN builder,
 * MD5 hex digests, CSV joining and file reading. The string reader builds on the context byte
 * reader, and the vararg MD5 builds on the single-string one. Failures turn into null or an empty
 * string.
 */
package com.solveren.tise.commons

import android.content.Context
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object Commons {

    /**
     * For code points above U+FFFF, toChars yields a surrogate pair, so such emoji still form one
     * string.
     */
    fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

    fun getDayOfMonthSuffix(n: Int): String {
        if (n !in 1..31) return ""
        // 11 to 13 are checked first because they take th despite ending in 1 to 3; e.g. 12 gives
        // th, 22 gives nd, and 0 or 32 gives an empty string.
        return if (n in 11..13) {
            "th"
        } else when (n % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    fun getIBANForNorway(accountNumber: String): String? {
        var iban: String? = null
        val checkDigit = "232400"
        var BBANAndCheckDigit = accountNumber + checkDigit
        try {
            // The modulus 97 operator - building the remainder iteratively
            while (BBANAndCheckDigit.length > 9) {
                val quotient = BBANAndCheckDigit.substring(0, 9)
                val remainder = BBANAndCheckDigit.substring(9)
                // Nine-digit chunks fit in an Int, and the remainder below 97 has at most two
                // digits, so each pass shortens the string.
                BBANAndCheckDigit = Integer.toString(Integer.parseInt(quotient) % 97) + remainder
            }

            // The check sum
            val checkSum = 98 - Integer.parseInt(BBANAndCheckDigit) % 97
            // Gives NO, two zero-padded check digits, then the account number; non-numeric input
            // makes parseInt throw and leaves iban null.
            iban = String.format(Locale.getDefault(), "%s%02d%s", "NO", checkSum, accountNumber)
        } catch (nfe: NumberFormatException) {
            // handle occurs here when String is not a number
        }
        return iban
    }

    fun md5(s: String): String {
        val md5: String
        try {

            // Create MD5 Hash
            val digest: MessageDigest = MessageDigest
                .getInstance("MD5")
            digest.update(s.toByteArray(Charsets.UTF_8))
            val messageDigest: ByteArray = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            var h: StringBuilder
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF reads the byte as unsigned, and padding keeps two hex chars
                // per byte, e.g. 10 becomes 0a.
                h = StringBuilder(
                    Integer
                        .toHexString(0xFF and aMessageDigest.toInt())
                )
                while (h.length < 2) h.insert(0, "0")
                hexString.append(h)
            }
            md5 = hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // An unavailable MD5 algorithm yields an empty string.
            return ""
        }
        return md5
    }

    fun md5(vararg values: String): String {
        // Joins with no separator, so (ab, c) and (a, bc) hash the same.
        val sb = StringBuilder()
        for (any in values) {
            sb.append(any)
        }
        return md5(sb.toString())
    }

    fun getCsvStringFromList(items: List<String>): String {
        val sb = StringBuilder()
        val size = items.size
        for (i in 0 until size) {
            // No comma follows the last item, and an empty list yields an empty string.
            if (i == size - 1) {
                sb.append(items[i])
            } else {
                sb.append(items[i]).append(",")
            }
        }
        return sb.toString()
    }

    fun readFileBytes(filename: String?): ByteArray? {
        return try {
            FileInputStream(File(filename)).use { fis ->
                val bytes = ByteArray(fis.available())
                // The buffer is sized from available() and filled by a single read; an IOException
                // yields null.
                val read = fis.read(bytes)
                if (read > -1) bytes else null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun readFileBytes(context: Context, filename: String?): ByteArray? {
        return try {
            context.openFileInput(filename).use { fis ->
                val bytes = ByteArray(fis.available())
                val read = fis.read(bytes)
                if (read > -1) bytes else null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun readFile(context: Context, filename: String?): String? {
        return readFileBytes(context, filename)?.let {
            return String(it, Charsets.UTF_8)
        }
    }

    fun getMimeType(file: File): String =
        MimeTypeMap.getFileExtensionFromUrl(file.toString())?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.getDefault())) }
            ?: "image/*"
}
