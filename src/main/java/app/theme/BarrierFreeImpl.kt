/*
 * Implements BarrierFreeService as one shared object. Listener add and remove calls pass straight
 * to ListenerRegistry, init prepares crash handling and the map context, and start opens
 * BarrierFreeActivity.
 */
package app.theme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.api.BFLocationListener
import app.api.BFStatusListener
import app.api.BarrierFreeService
import com.bramerel.barrierfree.page.BarrierFreeActivity
import com.bramerel.barrierfree.page.utils.CrashHandler
import com.bramerel.barrierfree.service.BFConfig
import com.bramerel.map.mapxusmap.api.map.BramerelMapContext

object BarrierFreeImpl : BarrierFreeService {
    override fun addOnCloseListener(onCloseListener: (Fragment) -> Unit) {
        ListenerRegistry.addCloseListener(onCloseListener)
    }

    override fun addOnLocationListener(onLocationListener: BFLocationListener) {
        ListenerRegistry.addLocationListener(onLocationListener)
    }

    override fun addStatusListener(onStatusListener: BFStatusListener) {
        ListenerRegistry.addStatusListener(onStatusListener)
    }

    override fun init(context: Context) {
        // The crash handler is set up only when the config flag is true, while the map context
        // below is initialized in both cases.
        if (BFConfig.getCrashHandle()) {
            CrashHandler.getInstance(context)
        }
        BramerelMapContext.init(context)
    }

    override fun removeOnCloseListener(onCloseListener: (Fragment) -> Unit) {
        ListenerRegistry.removeCloseListener(onCloseListener)
    }

    override fun removeOnLocationListener(onLocationListener: BFLocationListener) {
        ListenerRegistry.removeLocationListener(onLocationListener)
    }

    override fun removeStatusListener(onStatusListener: BFStatusListener) {
        ListenerRegistry.removeStatusListener(onStatusListener)
    }

    override fun start(context: Context, bundle: Bundle) {
        // The bundle is passed as the startActivity options argument, not as intent extras, so the
        // activity cannot read it through getIntent.
        context.startActivity(Intent(context, BarrierFreeActivity::class.java), bundle)
    }
}
