package com.welnoro.app.activity

/**
 * Confirm action of an alert that only informs; the button closes the alert.
 */
internal object SavedAlertAction : () -> Unit {
    override fun invoke() {}
}
