// Stands in for WheelPicker's listener interfaces (com.github.gzuliyujiang.wheelpicker): the ones the app passes lambdas to.
package com.github.gzuliyujiang.wheelpicker.contract

/** An option row was tapped in an OptionWheelLayout. */
fun interface OnOptionSelectedListener {
    fun onOptionSelected(position: Int, item: Any?)
}

/** The OptionPicker dialog was confirmed with this option. */
fun interface OnOptionPickedListener {
    fun onOptionPicked(position: Int, item: Any?)
}

/** An hour or minute was tapped in a TimeWheelLayout. */
fun interface OnTimeSelectedListener {
    fun onTimeSelected(hour: Int, minute: Int, second: Int)
}

/** The TimePicker dialog was confirmed with this time. */
fun interface OnTimePickedListener {
    fun onTimePicked(hour: Int, minute: Int, second: Int)
}
