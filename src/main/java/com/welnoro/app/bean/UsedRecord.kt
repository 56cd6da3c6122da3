/*
 * Holds one usage entry as strings; startTime defaults to empty.
 */
package com.welnoro.app.bean

data class UsedRecord(val time: String, val used: String, val startTime: String = "") {

}
