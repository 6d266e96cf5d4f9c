/*
 * Holds one option of the multi-selection: its label, icon drawable, tick state and bound tick
 * icon view.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.widget.ImageView
import androidx.annotation.DrawableRes

class UiComponentFormMultiSelectionItemData (var name: String, @DrawableRes var iconDrawableId: Int, var isTick: Boolean){
    var imageViewTickIcon : ImageView? = null

}
