/*
 * An IOException subtype that carries only a message and adds no behaviour of its own.
 */
package com.solveren.tise.commons.exceptions

import java.io.IOException

class NoInternetConnectionException(message: String): IOException(message) {
}
