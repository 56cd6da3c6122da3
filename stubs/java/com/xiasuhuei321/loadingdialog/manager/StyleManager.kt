// Stands in for LoadingDialog's StyleManager (com.xiasuhuei321.loadingdialog): the style set once with LoadingDialog.initStyle.
package com.xiasuhuei321.loadingdialog.manager

class StyleManager {
    /** Whether the dialog animates its result; kept as set (this stand-in draws no result animation). */
    var anim = true
        private set
    /** How often the result animation repeats; kept as set. */
    var repeatTime = 0
        private set
    /** true: the back key does not close the dialog. */
    var intercept = false
        private set

    fun Anim(anim: Boolean): StyleManager { this.anim = anim; return this }

    fun repeatTime(times: Int): StyleManager { repeatTime = times; return this }

    fun intercept(intercept: Boolean): StyleManager { this.intercept = intercept; return this }
}
