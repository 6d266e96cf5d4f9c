/*
 * Wraps a single UpdatePageEventType value, and receivers branch on type.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent

class UpdatePageEvent(val type: UpdatePageEventType)
