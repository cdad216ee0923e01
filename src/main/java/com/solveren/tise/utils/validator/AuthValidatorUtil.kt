package com.solveren.tise.utils.validator

import java.util.regex.Pattern

/**
 * Определяет методы для проверки валидности данных пользователя: имени, фамилии,
 * адреса электронной почты, пароля и телефонного номера.
 */
interface AuthValidatorUtil {

    /**
     * Проверяет имя пользователя на валидность.
     *
     * @param usernameText имя пользователя
     */
    fun isUsernameValid(usernameText: CharSequence?): Boolean

    /**
     * Проверяет имя или фамилию пользователя на валидность.
     *
     * @param nameText имя или фамилия пользователя
     */
    fun isNameValid(nameText: CharSequence?): Boolean

    /**
     * Проверяет адреса электронной почты на валидность.
     *
     * @param emailText адрес электронной почты
     */
    fun isEmailValid(emailText: CharSequence?): Boolean

    /**
     * Проверяет адреса электронной почты на валидность.
     *
     * @param emailText адрес электронной почты
     * @param pattern паттерн для валидности
     */
    fun isEmailValid(emailText: CharSequence?, pattern: Pattern): Boolean

    /**
     * Проверяет пароль на валидность.
     *
     * @param passwordText пароль пользователя
     */
    fun isPasswordValid(passwordText: CharSequence?): Boolean

    /**
     * Проверяет телефонный номер на валидность.
     *
     * @param phoneText телефонный номер
     */
    fun isPhoneValid(phoneText: CharSequence?): Boolean

    /**
     * Проверяет телефонный номер на валидность.
     *
     * @param phoneText телефонный номер
     * @param pattern паттерн для валидности
     */
    fun isPhoneValid(phoneText: CharSequence?, pattern: Pattern): Boolean

    /**
     * Проверяет SMS-код на валидность.
     *
     * @param codeText SMS-код из сообщения
     */
    fun isSMSCodeValid(codeText: CharSequence?): Boolean
}
