package com.fenbetec.socialinclusion.View.Ui.Widget.doodle

import android.content.Context
import android.graphics.Bitmap

/**
 * The doodle view the picture screens build. It adds nothing to DoodleView.
 */
class DoodleViewWrapper(
    context: Context,
    bitmap: Bitmap,
    optimizeDrawing: Boolean,
    listener: IDoodleListener
) : DoodleView(context, bitmap, optimizeDrawing, listener)
