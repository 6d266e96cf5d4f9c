/*
 * Holds one indoor position: building, floor and coordinates, with accuracy defaulting to zero.
 */
package com.bramerel.barrierfree.page.data

import com.bramerel.map.mapxusmap.api.map.model.LatLng

data class FakeIndoorLocation(
    val building: String,
    val floor: String,
    val location: LatLng,
    val accuracy: Float = 0f
)
