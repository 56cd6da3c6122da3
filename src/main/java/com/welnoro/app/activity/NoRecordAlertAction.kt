package com.welnoro.app.activity

/**
 * Confirm action of an alert that only informs; the button closes the alert.
 */
internal object NoRecordAlertAction : () -> Unit {
    override fun invoke() {}
}
