/*
 * Applies fixed rules: usernames need four or more letters, digits, underscores or spaces, names
 * one character, passwords eight, SMS codes exactly six. Email and phone checks delegate to their
 * pattern overloads with platform patterns, and null input always yields false.
 */
package com.solveren.tise.utils.validator

import android.util.Patterns
import androidx.core.util.PatternsCompat
import java.util.regex.Pattern

class AuthValidatorUtilImpl : AuthValidatorUtil {

    companion object {
        private val PATTERN_USERNAME = Pattern.compile("[A-Za-z0-9_ ]{4,}")
    }

    override fun isUsernameValid(usernameText: CharSequence?): Boolean {
        return usernameText != null && PATTERN_USERNAME.matcher(usernameText).matches()
    }

    override fun isNameValid(nameText: CharSequence?) = (nameText?.length ?: 0) > 0

    override fun isEmailValid(emailText: CharSequence?) =
        isEmailValid(emailText, PatternsCompat.EMAIL_ADDRESS)

    override fun isEmailValid(emailText: CharSequence?, pattern: Pattern): Boolean {
        return emailText != null && pattern.matcher(emailText).matches()
    }

    override fun isPasswordValid(passwordText: CharSequence?) = (passwordText?.length ?: 0) >= 8

    override fun isPhoneValid(phoneText: CharSequence?) =
        isPhoneValid(phoneText, Patterns.PHONE)

    override fun isPhoneValid(phoneText: CharSequence?, pattern: Pattern): Boolean {
        // The length test runs first, so a six-character "+12345" fails without reaching the
        // pattern.
        return (phoneText?.length ?: 0) > 6 && pattern.matcher(phoneText ?: "").matches()
    }

    override fun isSMSCodeValid(codeText: CharSequence?): Boolean {
        return codeText != null && codeText.length == 6
    }
}
