/*
 * Contract for the barrier-free location service. Callers set it up with init and launch it with
 * start, passing a Bundle of arguments. They add or remove listeners for locations, status changes
 * and closed Fragments.
 */
package app.api

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 *
 * 无障碍定位服务
 *
 *
 */
interface BarrierFreeService {

    fun init(context: Context)

    /**
     * 启动定位服务
     */
    fun start(context: Context, args: Bundle)

    fun addOnLocationListener(onLocationListener: BFLocationListener)

    fun removeOnLocationListener(onLocationListener: BFLocationListener)

    fun addStatusListener(onStatusListener: BFStatusListener)

    fun removeStatusListener(onStatusListener: BFStatusListener)

    /**
     * Close listeners are plain (Fragment) -> Unit functions, not FragmentCloseListener.
     */
    fun addOnCloseListener(listener: (Fragment) -> Unit)

    fun removeOnCloseListener(listener: (Fragment) -> Unit)

}
