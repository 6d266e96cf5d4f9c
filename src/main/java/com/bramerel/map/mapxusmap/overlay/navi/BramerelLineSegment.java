package com.bramerel.map.mapxusmap.overlay.navi;

import com.bramerel.map.mapxusmap.api.map.model.LatLng;

/**
 * This class is used to bind the LineSegment of the path and the instructionIndex.
 * It should be processed during navigation.
 */
public class BramerelLineSegment {
    private LatLng latLngStart;
    private LatLng latLngEnd;
    private int instructionIndex;

    public BramerelLineSegment(LatLng latLngStart, LatLng latLngEnd, int instructionIndex) {
        this.latLngStart = latLngStart;
        this.latLngEnd = latLngEnd;
        this.instructionIndex = instructionIndex;
    }

    /**
     *
     * This is mainly to deal with the coordinates around the current location
     * and find a point that is closest to it on a straight line segment.
     * @param point The point to query for.
     * @return projectionOfThePoint
     */
    public LatLng closestPointToThePoint(LatLng point) {
        // Only a factor strictly between 0 and 1 puts the foot of the perpendicular inside the
        // segment; otherwise the nearer endpoint is returned, and latLngEnd on a tie.
        double r = this.projectionFactorOfThePoint(point);

        if (r > 0 && r < 1) {
            return this.projectionOfThePoint(point);
        }
        return GeoFunctions.arithmeticDistanceBetweenPoints(latLngStart, point) < GeoFunctions.arithmeticDistanceBetweenPoints(latLngEnd, point) ? latLngStart : latLngEnd;
    }

    /**
     * Calculates the perpendicular distance from the current position to the route.
     * @param point The point to query for.
     * @return distance
     */
    public double distancePerpendicularFromThePoint(LatLng point) {
        // Distance to the infinite line through both endpoints, not to the segment itself.
        // Example: start (0,0), end (0,2), point (1,1): lineMag2 = 4, lhs = 2, distance = 2/4 * 2
        // = 1. A zero-length segment gives 0/0, i.e. NaN.
        double dx = latLngEnd.latitude - latLngStart.latitude;
        double dy = latLngEnd.longitude - latLngStart.longitude;
        double lineMag2 = dx * dx + dy * dy;

        double lhs = (latLngStart.longitude - point.longitude) * dx - (latLngStart.latitude - point.latitude) * dy;
        double dist = Math.abs(lhs/lineMag2) * Math.sqrt(lineMag2);
        return dist;
    }

    public int getInstructionIndex() {
        return instructionIndex;
    }

    public LatLng getLatLngEnd() {
        return latLngEnd;
    }

    public LatLng getLatLngStart() {
        return latLngStart;
    }

    /**
     * The factor R specifies the location of the projected point on the navigation line.
     * @param latLng The point to query for.
     * @return factor R(double)
     */
    public double projectionFactorOfThePoint(LatLng latLng) {
        // Points matching an endpoint to six decimals get the exact factor without any division.
        if (GeoFunctions.compareTwoPoints(latLng, latLngStart)) {
            return 0;
        }
        if (GeoFunctions.compareTwoPoints(latLng, latLngEnd)) {
            return 1;
        }
        double dx = latLngEnd.latitude - latLngStart.latitude;
        double dy = latLngEnd.longitude - latLngStart.longitude;
        double distanceBetweenPoints = sq(latLngStart.latitude - latLngEnd.latitude) + sq((latLngStart.longitude - latLngEnd.longitude));
        if (distanceBetweenPoints <= 0) {
            return 0;
        }
        // Dot product over squared length. With start (0,0), end (0,2) and point (1,1): (1*0 +
        // 1*2) / 4 = 0.5. Values below 0 lie before latLngStart, above 1 past latLngEnd.
        double r = ((latLng.latitude - latLngStart.latitude) * dx + (latLng.longitude - latLngStart.longitude) * dy) / distanceBetweenPoints;
        return r;
    }

    private static double sq(double substraction){
        return substraction * substraction;
    }

    /**
     * Computes the perpendicular coordinates of the point.
     * @param point The point to query for
     * @return projectionLatLng
     */
    public LatLng projectionOfThePoint(LatLng point) {
        LatLng result;
        if (GeoFunctions.compareTwoPoints(point, latLngStart) || GeoFunctions.compareTwoPoints(point, latLngEnd)) {
            result = point;
        } else {
            double r = this.projectionFactorOfThePoint(point);
            // r is not clamped, so a factor outside 0..1 gives a point on the extended line beyond
            // the segment.
            double lat = latLngStart.latitude + (r * (latLngEnd.latitude - latLngStart.latitude));
            double lng = latLngStart.longitude + (r * (latLngEnd.longitude - latLngStart.longitude));
            result = new LatLng(lat, lng);
        }
        return result;
    }
}
