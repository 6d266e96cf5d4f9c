/*
 * Landmark record in which every field defaults to an empty string or zero.
 */
package com.bramerel.barrierfree.page.data

data class NearbyLandmark(
    val buildingId: String = "",
    val nameDefault: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val keyword: String = "",
    val info: String = "",
)
