// Stands in for WheelPicker's TimeEntity (com.github.gzuliyujiang.wheelpicker.entity): an hour and minute.
package com.github.gzuliyujiang.wheelpicker.entity

import java.util.Calendar

class TimeEntity {
    var hour = 0
    var minute = 0

    companion object {
        /** The current hour and minute. */
        @JvmStatic
        fun now(): TimeEntity {
            val calendar = Calendar.getInstance()
            return TimeEntity().apply {
                hour = calendar[Calendar.HOUR_OF_DAY]
                minute = calendar[Calendar.MINUTE]
            }
        }
    }
}
