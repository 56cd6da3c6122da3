/*
 * Holds three strings, HWV, FWV and ProdID, without any validation.
 */
package com.welnoro.app.bean

data class VersionData(val HWV : String,
                       val FWV : String,
                       val ProdID : String)
