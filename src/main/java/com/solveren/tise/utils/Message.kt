/*
 * Open base class holding text and an optional sound Uri for subclassed messages.
 */
package com.solveren.tise.utils

import android.net.Uri

open class  Message (val text: CharSequence, val soundUri: Uri?)
