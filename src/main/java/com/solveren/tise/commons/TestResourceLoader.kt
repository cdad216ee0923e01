package com.solveren.tise.commons

/**
 * A missing classloader or resource yields an empty string instead of an exception.
 */
object TestResourceLoader {

    /** Read resource file for unit test */
    fun readTestResourceFile(fileName: String): String =
            javaClass.classLoader?.getResourceAsStream(fileName)?.bufferedReader()?.use { it.readText() } ?: ""
}
