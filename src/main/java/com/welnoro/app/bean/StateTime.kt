package com.welnoro.app.bean

/**
 * Private to this file; the values get no range check.
 */
private data class StateTime(val H:Int,val M:Int,val S:Int)
