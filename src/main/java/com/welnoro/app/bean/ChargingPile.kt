package com.welnoro.app.bean

/**
 * File-private, so no other file can reference this lock string.
 */
private const val System_Locked = "System-Locked"
