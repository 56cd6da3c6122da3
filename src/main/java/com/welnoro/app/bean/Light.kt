/*
 * Mutable holder for a light's name, type and index, defaulting blank or zero.
 */
package com.welnoro.app.bean

open class Light {
    var lightName = ""
    var lightType = ""
    var lightIndex = 0
}
