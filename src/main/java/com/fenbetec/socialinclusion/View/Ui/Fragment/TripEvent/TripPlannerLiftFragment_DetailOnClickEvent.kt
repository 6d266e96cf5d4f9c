/*
 * Event object whose only payload is a mutable list of target station IDs.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent

class TripPlannerLiftFragment_DetailOnClickEvent(var targetStationIds: ArrayList<String>)
