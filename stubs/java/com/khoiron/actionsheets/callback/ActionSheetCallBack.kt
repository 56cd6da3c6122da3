// Stands in for ActionSheets' ActionSheetCallBack (com.khoiron.actionsheets.callback): told the picked item and its position.
package com.khoiron.actionsheets.callback

interface ActionSheetCallBack {
    fun data(data: String, position: Int)
}
