/*
 * Describes a Gson model whose nested carlist array is parsed into CarList items.
 */
package com.welnoro.app.api

data class CarBrand(
    val id: String,
    val name: String,
    val  sort :Int,
    val carlist: List<CarList>
)
