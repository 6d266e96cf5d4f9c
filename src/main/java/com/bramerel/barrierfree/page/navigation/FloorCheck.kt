/*
 * Adds a floor-emptiness check to IndoorLocation and defines a shared log tag.
 */
package com.bramerel.barrierfree.page.navigation

import com.bramerel.map.mapxusmap.positioning.IndoorLocation

// 判断定位是否缺少楼层信息
fun IndoorLocation.isFloorEmpty(): Boolean {
    return floor.isNullOrEmpty()
}

const val TAG = "MainActivityPositioningProvider"
