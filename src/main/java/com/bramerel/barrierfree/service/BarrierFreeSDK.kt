/*
 * Exposes BarrierFreeService as a singleton facade that forwards every call unchanged to
 * BarrierFreeImpl. Callers add or remove close, location and status listeners, call init with a
 * Context, and call start to launch the service. Both start overloads reach BarrierFreeImpl
 * through the two-argument form.
 */
package com.bramerel.barrierfree.service

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import app.api.BFLocationListener
import app.api.BFStatusListener
import app.api.BarrierFreeService

import app.theme.BarrierFreeImpl

object BarrierFreeSDK : BarrierFreeService {

    override fun addOnCloseListener(onCloseListener: (Fragment) -> Unit) {
        BarrierFreeImpl.addOnCloseListener(onCloseListener)
    }

    override fun addOnLocationListener(onLocationListener: BFLocationListener) {
        BarrierFreeImpl.addOnLocationListener(onLocationListener)
    }

    override fun addStatusListener(onStatusListener: BFStatusListener) {
        BarrierFreeImpl.addStatusListener(onStatusListener)
    }

    override fun init(context: Context) {
        BarrierFreeImpl.init(context)
    }

    /**
     * Overload not declared by the interface; it passes a new empty Bundle, so the two-argument
     * start gets no extra options.
     */
    fun start(context: Context) {
        start(context, Bundle())
    }

    override fun removeOnCloseListener(onCloseListener: (Fragment) -> Unit) {
        BarrierFreeImpl.removeOnCloseListener(onCloseListener)
    }

    override fun removeOnLocationListener(onLocationListener: BFLocationListener) {
        BarrierFreeImpl.removeOnLocationListener(onLocationListener)
    }

    override fun removeStatusListener(onStatusListener: BFStatusListener) {
        BarrierFreeImpl.removeStatusListener(onStatusListener)
    }

    /**
     * Both Context and Bundle are handed on as given.
     */
    override fun start(context: Context, bundle: Bundle) {
        BarrierFreeImpl.start(context, bundle)
    }
}
