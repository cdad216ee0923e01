package com.solveren.tise.commons

import android.content.Context
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * A set of commonly used utility functions for interacting with files
 */
object FileUtils {

    /**
     * Outputs an MD5 fingerprint of the supplied string
     *
     * @param s The string to fingerprint
     * @return An empty string in case MD5 is not available, or the MD5
     * fingerprint of the given string
     */
    fun md5(s: String): String {
        try {
            // Create the MD5 fingerprint
            val md = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray() encodes as UTF-8 by default, so a given string always yields
            // the same digest.
            val messageDigest = md.digest(s.toByteArray())

            // Convert the fingerprint to a hex string
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest!!) {
                // Masking with 0xFF maps the signed byte to 0..255. Without it, byte -1 would
                // print as "ffffffff" instead of "ff".
                val h = StringBuilder(Integer.toHexString(0xFF and aMessageDigest.toInt()))
                // Pads single-digit values so every byte takes two characters. For example, 0x0a
                // becomes "0a", and the result is always 32 characters long.
                while (h.length < 2) {
                    h.insert(0, "0")
                }
                hexString.append(h)
            }

            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Reached only when MD5 is unavailable. Callers get an empty string instead of an
        // exception.
        return ""
    }

    /**
     * Outputs an MD5 fingerprint of the supplied string plus a [constant].
     *
     * @param s The string to fingerprint
     * @param constant A string that will be appended at the end of the supplied
     * string
     * @return An empty string in case MD5 is not available, or the MD5
     * fingerprint of the combined string
     */
    fun md5(s: String, constant: String): String {
        return md5(s + constant)
    }

    /**
     * Reads bytes, if any, from a file
     *
     * @param context The context of the calling class
     * @param filename The name of the file to read from
     * @return The bytes from the file, if found. Null otherwise.
     */
    fun readFileBytes(context: Context, filename: String?): ByteArray? {
        var bytes: ByteArray? = null

        // FileNotFoundException is an IOException, so a missing file also ends in the catch and
        // returns null.
        try {
            // Read the file
            val input = context.openFileInput(filename)
            // The buffer is sized from available() and filled by one read call. For an empty file
            // the buffer has length zero and read returns 0, not -1, so an empty array is returned
            // rather than null.
            val buffer = ByteArray(input.available())
            val ok = input.read(buffer)
            input.close()

            // Only keep the array if it was able to read from the file
            if (ok > -1) {
                bytes = buffer
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bytes
    }

    /**
     * Reads the contents, if any, of a file. This does not read the properties
     * of the file, but rather its content.
     *
     * @param context The context to the calling class
     * @param filename The name of the file to read from
     * @return The contents of the file in their String representation, or null
     * if unable to read from the file
     */
    fun readFile(context: Context, filename: String?): String? {
        val bytes = readFileBytes(context, filename)

        // Null is kept apart from an empty file, which gives "".
        return if (bytes != null) String(bytes, StandardCharsets.UTF_8) else null
    }

    /**
     * Writes an empty array into a file, essentially emptying it
     *
     * @param context The context of the calling class
     * @param filename The name of the file to clear
     * @return True if able to write to the file, or false otherwise
     */
    fun clearFile(context: Context, filename: String): Boolean {
        // Writing zero bytes in MODE_PRIVATE truncates the file but leaves it in place.
        return writeToFile(context, filename, ByteArray(0))
    }

    /**
     * Writes bytes to a given file. This function will replace any existing
     * content of the given file, if any.
     *
     * @param context The context of the calling class
     * @param filename The name of the file to write to
     * @param data The bytes to write to the file
     * @return True if the bytes were written into a file that exists or was created,
     * or false otherwise
     */
    fun writeToFile(context: Context, filename: String, data: ByteArray): Boolean {
        // Stays true unless an IOException is thrown.
        var wasWritten = true

        try {
            // Write to the given file
            val output = context.openFileOutput(filename, Context.MODE_PRIVATE)
            output.use { it.write(data) }
        } catch (e: IOException) {
            wasWritten = false
            e.printStackTrace()
        }

        return wasWritten
    }
}
