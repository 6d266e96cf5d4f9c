/*
 * Callback that receives Status values registered through BarrierFreeService.addStatusListener.
 */
package app.api

import com.bramerel.barrierfree.service.Status

interface BFStatusListener {

    fun onStatus(status:Status)
}
