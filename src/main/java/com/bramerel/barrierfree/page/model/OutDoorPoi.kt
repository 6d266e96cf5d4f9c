/*
 * Outdoor point of interest with x/y coordinates; only distance is mutable and starts at 0.0.
 */
package com.bramerel.barrierfree.page.model

data class OutDoorPoi(

    val address: String,
    val name: String,
    val x: Double,
    val y: Double,
    var distance: Double = 0.0
)
