package com.fenbetec.socialinclusion.View.Ui.Widget.doodle

/**
 * The drawing state of a doodle: what the next stroke looks like and how the picture is turned.
 */
interface IDoodle {
    /** Width, in screen pixels, of the strokes drawn from now on. */
    fun setSize(size: Float)

    /** The pen the strokes drawn from now on are made with. */
    fun setPen(pen: DoodlePen)

    /** Colour of the strokes drawn from now on. */
    var color: DoodleColor

    /** Clockwise turn of the picture on screen, in degrees; the doodle bitmap itself is not turned. */
    var doodleRotation: Int
}
