package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * The list of stops of a route (a ramp booking's path). Callers set its layout manager and a
 * RoutePathAdapter or BookRoutePathAdapter; it adds nothing to RecyclerView but a name layouts
 * can use.
 */
class UiComponentRoutePathRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
