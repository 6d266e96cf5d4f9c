/*
 * Parcelable point-of-interest record. Every field has a default, so PoiItem() gives blank
 * strings, distance 0.0 and latLng (0.0, 0.0). Only phone may be null.
 */
package com.bramerel.barrierfree.page.model

import android.os.Parcelable
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class PoiItem(
    var poiName: String = "",
    var buildingName: String = "",
    var address: String = "",
    var buildingId: String = "",
    var floor: String = "",
    var distance : Double = 0.0,
    var phone: String? = "",
    var latLng: LatLng = LatLng(0.0,0.0)
) : Parcelable
