/*
 * Callback that receives BFLocation values registered through
 * BarrierFreeService.addOnLocationListener.
 */
package app.api

import com.bramerel.barrierfree.service.BFLocation

/**
 * 定位监听器
 */
interface BFLocationListener {
    fun onLocation(location: BFLocation)
}
