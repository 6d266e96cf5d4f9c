package com.bramerel.map.mapxusmap.overlay.navi;

import android.location.Location;

import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.positioning.IndoorLocation;

import java.util.List;

/**
 * Determine the real-time location, to find the real-time projection
 * coordinates on the planning path.
 */
public class RoadNetworkProjection {

    /**
     * Traverse all found planning path lines, and find the projection
     * line that is perpendicular to the current position. There are two points,
     * one point is the control point, the other is the real-time position point,
     * and the closest distance value is recorded.
     *
     * @param lineSegments  The node of the planned path lines.
     * @param point The interim position point obtained.
     * @return nearest distance BramerelLineSegment
     */
    public static BramerelLineSegment findNearestLineSegment(List<BramerelLineSegment> lineSegments, LatLng point) {
        // Returns null for an empty list or when no segment qualifies; starting at
        // Double.MAX_VALUE lets the first qualifying segment win.
        double distance = Double.MAX_VALUE;
        BramerelLineSegment nearestSegment = null;
        for (BramerelLineSegment lineSegment : lineSegments) {
            LatLng projection = lineSegment.projectionOfThePoint(point);
            LatLng closestPoint = lineSegment.closestPointToThePoint(point);
            // A segment qualifies only when the projection equals the closest point, i.e. the
            // perpendicular foot lies on the segment; a point that projects off every segment
            // yields no result.
            if (GeoFunctions.compareTwoPoints(projection, closestPoint)) {
                double d = lineSegment.distancePerpendicularFromThePoint(point);
                // Strict less-than keeps the earlier segment on a tie; a NaN distance never wins.
                if (d < distance) {
                    distance = d;
                    nearestSegment = lineSegment;
                }
            }
        }
        return nearestSegment;
    }

    /**
     * Projection point of real-time position. If it is farther than the maximum drift
     * from the current position, return null.
     *
     * @param pathDto         Convert PathDto to NavigationPathDto
     * @param indoorLocation    Real-time coordinate.
     * @param buildingIdFloor   Get it by current floor and buildingId.
     * @param rxdrift           Maximum drift
     * @return Projection point location on planning path.
     */
    public static IndoorLocation getProjectedResult(NavigationPathDto pathDto, IndoorLocation indoorLocation, String buildingIdFloor, double rxdrift) {
        // Null here means no segments for this key or none the point projects onto, and the method
        // then returns null.
        LatLng projectedLatLon = getProjectionLatLon(pathDto, indoorLocation, buildingIdFloor);
        IndoorLocation newIndoorLocation = null;
        if (projectedLatLon != null) {
            Location newLocation = new Location("BramerelPositioning");
            newLocation.setLatitude(projectedLatLon.getLatitude());
            newLocation.setLongitude(projectedLatLon.getLongitude());
            newLocation.setTime(System.currentTimeMillis());

            IndoorLocation projectedLocation = new IndoorLocation(newLocation, indoorLocation.getFloor(), indoorLocation.getBuilding());
            double distance = projectedLocation.distanceTo(indoorLocation);
            // Projections farther than rxdrift from the reported position are dropped; rxdrift is
            // in the unit returned by distanceTo.
            if (distance > rxdrift) {
                return null;
            }

            Location location = new Location("BramerelPositioning");
            location.setLatitude(indoorLocation.getLatitude());
            location.setLongitude(indoorLocation.getLongitude());
            location.setTime(System.currentTimeMillis());
            newIndoorLocation = new IndoorLocation(newLocation, indoorLocation.getBuilding(), indoorLocation.getFloor());
        }
        return newIndoorLocation;
    }

    /**
     * Find and determine the closest projection of the current real-time
     * position on a straight line.
     *
     * @param pathDto         Convert PathDto to NavigationPathDto
     * @param indoorLocation    Real-time coordinate.
     * @param buildingIdFloor   Get it by current floor and buildingId.
     * @return The coordinate projected onto the straight line closest to the current location.
     */
    public static LatLng getProjectionLatLon(NavigationPathDto pathDto, IndoorLocation indoorLocation, String buildingIdFloor) {

        List<BramerelLineSegment> lineSegments = pathDto.getlineSegmentWithKey(buildingIdFloor);
        // A key with no segments, such as a floor the route never visits, gives no projection.
        if (lineSegments == null || lineSegments.isEmpty()) {
            return null;
        }
        LatLng latlng = new LatLng(indoorLocation.getLatitude(), indoorLocation.getLongitude());
        BramerelLineSegment nearestLineSegment = findNearestLineSegment(lineSegments, latlng);
        if (nearestLineSegment != null) {
            // Returns the projection onto the chosen segment's line; findNearestLineSegment
            // already required it to match the closest point on the segment.
            return nearestLineSegment.projectionOfThePoint(latlng);
        } else {
            return null;
        }
    }
}
