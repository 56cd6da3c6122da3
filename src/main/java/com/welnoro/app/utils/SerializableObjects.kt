/*
 * Declares an empty class that only implements Java Serializable.
 */
package com.welnoro.app.utils

import java.io.Serializable

class SerializableObjects : Serializable {

}
