/*
 * Sets an accessibility content description on a view, chosen by which drawable resource the view
 * shows. The drawable id is matched against a fixed set of icons, and the matching localized
 * string is assigned to the view. Both map icons share one description.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.view.View

import com.fenbetec.socialinclusion.R

class ViUtil {
    companion object {
        fun setImageViewVi(
            context: Context,
            view: View,
            drawableId: Int
        ) {
            // There is no else branch, so an id outside this set leaves the view's existing
            // content description unchanged.
            when (drawableId) {
                R.drawable.ic_nav_back -> {
                    view.contentDescription = getString(context, R.string.back)
                }

                R.drawable.ic_info -> {
                    view.contentDescription = context.getString(R.string.vi_fast_exit_info)
                }

                R.drawable.ic_nav_close -> {
                    view.contentDescription = getString(context, R.string.cancel)
                }

                R.drawable.ic_map_en -> {
                    view.contentDescription = getString(context, R.string.vi_nav_icon_mtr_map)
                }

                R.drawable.ic_map_zh -> {
                    view.contentDescription = getString(context, R.string.vi_nav_icon_mtr_map)
                }

                R.drawable.ic_settings -> {
                    view.contentDescription = getString(context, R.string.vi_nav_icon_setting)
                }

            }
        }

        private fun getString(context: Context, stringId: Int): String {
            return context.getString(stringId)
        }
    }
}
