/*
 * Keeps three process-wide listener lists, for status changes, fragment closing and location
 * updates. Each notify method calls every registered listener of its kind in the order they were
 * added.
 */
package app.theme

import androidx.fragment.app.Fragment
import app.api.BFLocationListener
import app.api.BFStatusListener
import com.bramerel.barrierfree.service.BFLocation
import com.bramerel.barrierfree.service.Status

internal object ListenerRegistry {
    private val statusListeners = ArrayList<BFStatusListener>()
    private val closeListeners = ArrayList<(Fragment) -> Unit>()
    private val locationListeners = ArrayList<BFLocationListener>()

    fun addStatusListener(onStatusListener: BFStatusListener) {
        this.statusListeners.add(onStatusListener)
    }

    fun removeStatusListener(onStatusListener: BFStatusListener) {
        this.statusListeners.remove(onStatusListener)
    }

    fun addCloseListener(onCloseListener: (Fragment) -> Unit) {
        this.closeListeners.add(onCloseListener)
    }

    /**
     * Lambdas are removed by equality, so the caller must keep the instance it registered and pass
     * that same instance here.
     */
    fun removeCloseListener(onCloseListener: (Fragment) -> Unit) {
        this.closeListeners.remove(onCloseListener)
    }

    fun addLocationListener(onLocationListener: BFLocationListener) {
        this.locationListeners.add(onLocationListener)
    }

    fun removeLocationListener(onLocationListener: BFLocationListener) {
        this.locationListeners.remove(onLocationListener)
    }


    /**
     * A listener added twice fires twice, and remove drops only one copy. A listener that adds or
     * removes a listener during notification makes forEach throw ConcurrentModificationException.
     */
    fun notifyStatus(status: Status) {
        statusListeners.forEach { it.onStatus(status) }
    }

    fun notifyClose(fragment: Fragment) {
        closeListeners.forEach { it.invoke(fragment) }
    }

    fun notifyLocation(location: BFLocation) {
        locationListeners.forEach { it.onLocation(location) }
    }
}
