/*
 * Appends a comma, a space and the given size to a shared info builder.
 */
package com.solveren.tise.createedit.viewmodel

internal class SizeInfoAppender(private val infoBuilder: StringBuilder) : (String) -> Unit {
  override fun invoke(mSize: String) {
    infoBuilder.append(", ").append(mSize)
  }
}
