/*
 * Returns a string handler that calls next with that string and the captured building info.
 */
package com.bramerel.barrierfree.page.ui.screen

import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo

fun BrowseBuildingCategoryClick(
    next: (String, IndoorBuildingInfo) -> Unit, indoorBuildingInfo: IndoorBuildingInfo
): (String) -> Unit {
    return {
        next(it, indoorBuildingInfo)
    }
}
