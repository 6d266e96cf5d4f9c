package com.fenbetec.socialinclusion.View.Ui.Widget.doodle

import android.graphics.Bitmap

interface IDoodleListener {
    /** Called once, after the view first gets its size, so the doodle can be set up. */
    fun onReady(doodle: IDoodle)

    /**
     * Called when a save of the doodle finishes. DoodleView has no save of its own (the screens read
     * doodleBitmap themselves), so it never calls this.
     */
    fun onSaved(doodle: IDoodle, doodleBitmap: Bitmap, callback: Runnable)
}
