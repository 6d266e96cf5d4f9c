package com.fenbetec.socialinclusion.View.Ui.Widget.doodle

/**
 * An item on a doodle that can be selected after it is drawn. The brush makes none.
 */
interface IDoodleSelectableItem
