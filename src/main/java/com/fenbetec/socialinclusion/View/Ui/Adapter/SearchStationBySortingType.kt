/*
 * Constants for the sorting-type argument that picks how headers are labelled.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

object SearchStationBySortingType {
    const val STROKE = 0
    const val ALPHABET = 1
}
