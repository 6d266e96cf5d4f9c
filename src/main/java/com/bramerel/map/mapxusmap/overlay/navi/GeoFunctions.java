package com.bramerel.map.mapxusmap.overlay.navi;

import com.bramerel.map.mapxusmap.api.map.model.LatLng;

import java.math.BigDecimal;

public class GeoFunctions {

    /**
     * The distance between the two points
     * @param startPoint
     * @param endPoints
     * @return distance:double
     */
    public static double arithmeticDistanceBetweenPoints(LatLng startPoint, LatLng endPoints) {
        // Plain Euclidean distance in degrees, with latitude and longitude treated as flat axes;
        // the result is not in meters and only fits ranking nearby points.
        double xDist = (startPoint.getLatitude() - endPoints.getLatitude());
        double yDist = (startPoint.getLongitude() - endPoints.getLongitude());
        return Math.sqrt(xDist * xDist + yDist * yDist);
    }

    /**
     *  Compare the two coordinates, truncated to six decimal places.
     *
     * @param point1 The first point of LatLng.
     * @param point2 The second point of LatLng.
     * @return true/false
     */
    public static boolean compareTwoPoints(LatLng point1, LatLng point2) {
        // ROUND_DOWN truncates toward zero, so 22.1234569 and 22.1234561 both become 22.123456 and
        // match, while 22.1234569 and 22.1234570 do not.
        double lat1 = BigDecimal.valueOf(point1.getLatitude()).setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
        double lat2 = BigDecimal.valueOf(point2.getLatitude()).setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
        double lng1 = BigDecimal.valueOf(point1.getLongitude()).setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
        double lng2 = BigDecimal.valueOf(point2.getLongitude()).setScale(6, BigDecimal.ROUND_DOWN).doubleValue();

        if (lat1 == lat2 && lng1 == lng2) {
            return true;
        }else {
            return false;
        }
    }
}
