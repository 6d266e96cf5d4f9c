/*
 * Value record for a position fix: building and floor labels, a time value, coordinates and
 * accuracy, each defaulting to empty or zero when not given.
 */
package com.bramerel.barrierfree.service

data class BFLocation(
    val building: String = "",
    val floor: String = "",
    val time: Long = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val accuracy: Float = 0.0f,
) {
    /**
     * Prints all six fields in declaration order, matching the data-class shape, for example
     * BFLocation(building=A, floor=2, time=0, latitude=1.5, ...).
     */
    override fun toString(): String {
        return StringBuilder()
            .append("BFLocation(building=")
            .append(building)
            .append(", floor=")
            .append(floor)
            .append(", time=")
            .append(time)
            .append(", latitude=")
            .append(latitude)
            .append(", longitude=")
            .append(longitude)
            .append(", accuracy=")
            .append(accuracy)
            .append(")")
            .toString()
    }
}
