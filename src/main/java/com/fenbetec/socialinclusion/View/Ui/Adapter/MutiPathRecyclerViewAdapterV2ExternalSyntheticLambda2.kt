/*
 * Holds every value captured when a layout-change listener is registered on a path row. When the
 * view's bounds change, it passes those values and the old and new bounds unchanged to
 * MutiPathRecyclerViewAdapterV2.onLayoutChangeLambda, which does the real work. The shared
 * BooleanRef lets that method keep a flag that persists across repeated layout passes.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.subRoute

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class MutiPathRecyclerViewAdapterV2ExternalSyntheticLambda2(
    val adapter: MutiPathRecyclerViewAdapterV2,
    val position: Int,
    val route: subRoute,
    val routeList: ArrayList<*>,
    val holder: RecyclerView.ViewHolder,
    val flag: Ref.BooleanRef
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        MutiPathRecyclerViewAdapterV2.onLayoutChangeLambda(adapter, position, route, routeList, holder, flag, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }
}
