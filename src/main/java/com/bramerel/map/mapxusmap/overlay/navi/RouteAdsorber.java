/*
 * Snaps each raw indoor position onto the route held by a NavigationPathDto, using
 * RoadNetworkProjection with the position's building-and-floor key. A successful projection resets
 * the drift counter and is returned. A failed one increments the counter, and once the counter
 * passes the allowed number, each further failure fires the drift listener until a projection
 * succeeds again. After each position, projected or not, the reach listener fires when that
 * position lies closer than distanceToDestination to the path's end point.
 */
package com.bramerel.map.mapxusmap.overlay.navi;

import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.api.map.utils.MeasureUtil;
import com.bramerel.map.mapxusmap.positioning.IndoorLocation;

public class RouteAdsorber {
    public final static String TAG = "RouteAdsorber";
    private NavigationPathDto pathDto;
    //上一位置
    private IndoorLocation previousLocation;

    //投影的最大允许距离
    private double maximumDrift = 20;
    //允许偏差次数
    private int numberOfAllowedDrifts = 3;

    //抵达终点的回调
    private OnReachListener onReachListener;

    //判定抵达终点的距离
    private double distanceToDestination = 1;

    /**
     * Counts consecutive failed projections since the last success; only a successful projection
     * sets it back to 0.
     */
    private int count;

    private OnDriftsNumberExceededListener onDriftsNumberExceededListener;

    public RouteAdsorber(NavigationPathDto navigationPathDto) {
        this.pathDto = navigationPathDto;
        this.previousLocation = null;
        this.count = 0;
    }

    public RouteAdsorber(NavigationPathDto navigationPathDto, int maximumDrift, int numberOfAllowedDrifts) {
        this.maximumDrift = maximumDrift;
        this.numberOfAllowedDrifts = numberOfAllowedDrifts;
        this.pathDto = navigationPathDto;
        this.previousLocation = null;
        this.count = 0;
    }

    /**
     * previousLocation is overwritten with the raw input first, so when projection fails, the
     * reach check and the fallback return below both use this raw position.
     */
    private IndoorLocation calculateNewLatLon(final IndoorLocation indoorLocation) {
        previousLocation = indoorLocation;

        String key = NavigationPathDto.generateKeyUsingBuildingIdAndFloor(indoorLocation.getBuilding(), indoorLocation.getFloor());
        IndoorLocation projectedResult =
                RoadNetworkProjection.getProjectedResult(pathDto, indoorLocation, key, maximumDrift);
        if (projectedResult != null) {
            count = 0;
            // 投影成功 返回投影点
            previousLocation = projectedResult;
            LatLng currLatLng = new LatLng(projectedResult.getLatitude(), projectedResult.getLongitude());
            com.bramerel.map.mapxusmap.api.map.model.LatLng desLatLng =
                    new com.bramerel.map.mapxusmap.api.map.model.LatLng(pathDto.getEndPoint().latitude, pathDto.getEndPoint().longitude);
            // The reach listener is invoked on every qualifying call, not once, so it repeats
            // while positions stay within distanceToDestination of the end.
            if (MeasureUtil.distance(currLatLng, desLatLng) < distanceToDestination && onReachListener != null) {
                onReachListener.onReach();
            }
            return projectedResult;
        }

        //如果应该吸附的点为null，直接返回真实位置
        if (previousLocation == null) {
            return indoorLocation;
        }

        com.bramerel.map.mapxusmap.api.map.model.LatLng currLatLng =
                new com.bramerel.map.mapxusmap.api.map.model.LatLng(previousLocation.getLatitude(), previousLocation.getLongitude());
        com.bramerel.map.mapxusmap.api.map.model.LatLng desLatLng =
                new com.bramerel.map.mapxusmap.api.map.model.LatLng(pathDto.getEndPoint().latitude, pathDto.getEndPoint().longitude);
        if (MeasureUtil.distance(currLatLng, desLatLng) < distanceToDestination && onReachListener != null) {
            onReachListener.onReach();
        }

        // 偏差次数大于允许偏差次数
        if (count > numberOfAllowedDrifts) {
            if (onDriftsNumberExceededListener != null) {
                onDriftsNumberExceededListener.onExceeded();
            }
            return indoorLocation;
        }
        count++;
        return previousLocation;
    }

    /**
     * 对位置进行吸附，如果偏差次数超过限制次数，则返回实际的真实位置
     *
     * @param indoorLocation 当前真实位置
     * @return 吸附后的位置
     */
    public IndoorLocation calculateTheAdsorptionLocationFromActual(IndoorLocation indoorLocation) {
        // Without a path there is nothing to snap to, so the result is null rather than the input.
        if (pathDto == null) {
            return null;
        }
        return calculateNewLatLon(indoorLocation);
    }

    public void setMaximumDrift(double maximumDrift) {
        this.maximumDrift = maximumDrift;
    }

    public void setNumberOfAllowedDrifts(int numberOfAllowedDrifts) {
        this.numberOfAllowedDrifts = numberOfAllowedDrifts;
    }

    public void setOnDriftsNumberExceededListener(OnDriftsNumberExceededListener onDriftsNumberExceededListener) {
        this.onDriftsNumberExceededListener = onDriftsNumberExceededListener;
    }

    public void setOnReachListener(OnReachListener onReachListener, double distanceToDestination) {
        this.onReachListener = onReachListener;
        this.distanceToDestination = distanceToDestination;
    }

    /**
     * Resets the reach distance to 1, discarding any value passed earlier through the two-argument
     * overload.
     */
    public void setOnReachListener(OnReachListener onReachListener) {
        this.onReachListener = onReachListener;
        this.distanceToDestination = 1;
    }

    public interface OnDriftsNumberExceededListener {
        void onExceeded();
    }

    public interface OnReachListener {
        void onReach();
    }

}
