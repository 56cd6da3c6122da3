package com.welnoro.app.bean

/**
 * The values get no range check.
 */
data class StateTime(val H:Int,val M:Int,val S:Int)
