/*
 * Holds a Date string and a PH string, both stored unparsed.
 */
package com.welnoro.app.bean

internal data class BoxStateDate(val Date: String, val PH: String)
