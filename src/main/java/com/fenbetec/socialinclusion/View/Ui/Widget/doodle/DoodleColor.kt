package com.fenbetec.socialinclusion.View.Ui.Widget.doodle

/**
 * A stroke colour, as an ARGB int.
 */
class DoodleColor(val color: Int)
