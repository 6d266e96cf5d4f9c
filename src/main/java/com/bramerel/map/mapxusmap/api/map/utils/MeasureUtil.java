package com.bramerel.map.mapxusmap.api.map.utils;

import com.bramerel.map.mapxusmap.api.map.model.LatLng;

public class MeasureUtil {
    
    /**
     * Calculate the distance of two LatLng
     *
     * @param latlng1 LatLng of point1
     * @param latlng2 LatLng of point2
     * @return calculated distance in meters
     * <p>
     * Uses the haversine formula with an earth radius of 6373000 meters.
     */
    public static double distance(LatLng latlng1, LatLng latlng2) {
        // The differences are taken in degrees before conversion, so each one also passes through
        // the modulo 360 in degreesToRadians.
        double latitudeDifferenceRad = degreesToRadians(latlng2.getLatitude() - latlng1.getLatitude());
        double longitudeDifferenceRad = degreesToRadians(latlng2.getLongitude() - latlng1.getLongitude());
        double latitudeARad = degreesToRadians(latlng1.getLatitude());
        double latitudeBRad = degreesToRadians(latlng2.getLatitude());
        double a = Math.pow(Math.sin(latitudeDifferenceRad / 2), 2) +
                Math.pow(Math.sin(longitudeDifferenceRad / 2), 2) * Math.cos(latitudeARad) * Math.cos(latitudeBRad);
        // This is the haversine central angle times the radius. Identical points give a = 0 and a
        // distance of 0.
        return Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2 * 6373000;
    }

    /**
     * Convert degrees to radian
     * @param degree degree value
     * @return radian
     */
    public static double degreesToRadians(double degree) {
        // Reduces modulo 360 first and keeps the sign. For example, 370 gives 10 degrees, about
        // 0.1745 rad, and -90 gives -π/2.
        return degree % 360 * Math.PI / 180;
    }
}
