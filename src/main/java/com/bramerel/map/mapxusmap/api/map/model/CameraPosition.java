/*
 * Describes a map camera as an immutable value: target point, zoom, tilt, bearing, and the indoor
 * floor and building it is on. The public constructor stores its arguments unchecked. The nested
 * Builder normalizes bearing and tilt as they are set, and build copies its fields into a new
 * instance. A Builder can start empty or from an existing position and then be adjusted field by
 * field.
 */
package com.bramerel.map.mapxusmap.api.map.model;

import androidx.core.math.MathUtils;

/**
 * 相机位置可以看做穿过地球中心、指向赤道的线。
 * 该类表示地图经度、纬度、地平线偏角和地面之间的位置。
 */
public final class CameraPosition {
    /**
     * 地图的中心位置。
     */
    public final LatLng target;
    /**
     * 地图的缩放级别。
     */
    public final double zoom;
    /**
     * 地图的偏角。
     */
    public final double tilt;
    /**
     * 地图应该向北翻转的方向(地图旋转角度)，以度为单位。
     */
    public final double bearing;

    /**
     * Plain strings: the Builder defaults floor and building id to empty strings, while the
     * constructor accepts null.
     */
    public final String floor;

    public final String buildingId;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing, String floor, String buildingId) {
        this.target = target;
        this.bearing = bearing;
        this.tilt = tilt;
        this.zoom = zoom;
        this.floor = floor;
        this.buildingId = buildingId;
    }

    /**
     * 构建CameraPosition对象
     */
    public static final class Builder {

        private LatLng target = null;
        /**
         * The numeric defaults of -1 and the null target pass into the built position unchanged
         * for any setter that is not called.
         */
        private double zoom = -1;
        private double tilt = -1;
        private double bearing = -1;
        private String floor = "";
        private String buildingId = "";

        public Builder() {

        }

        /**
         * A null previous leaves every default in place, the same as the no-argument constructor.
         */
        public Builder(CameraPosition previous) {
            if (previous != null) {
                bearing = previous.bearing;
                target = previous.target;
                tilt = previous.tilt;
                zoom = previous.zoom;
                floor = previous.floor;
                buildingId = previous.buildingId;
            }
        }

        /**
         * Wraps the bearing into [0, 360): 725 becomes 365 and then 5, and -30 becomes 330.
         */
        public CameraPosition.Builder bearing(double bearing) {
            while (bearing >= 360.0) bearing -= 360.0;
            while (bearing < 0.0) bearing += 360.0;
            this.bearing = bearing;
            return this;
        }

        public CameraPosition.Builder target(LatLng location) {
            target = location;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing, floor, buildingId);
        }

        public CameraPosition.Builder tilt(double tilt) {
            // Clamped to 0..60: 75 becomes 60 and -5 becomes 0.
            this.tilt = MathUtils.clamp(tilt, 0.0, 60.0);
            return this;
        }

        public CameraPosition.Builder zoom(double zoom) {
            // Unlike tilt and bearing, zoom is stored without any range check.
            this.zoom = zoom;
            return this;
        }

        public Builder floor(String floor) {
            this.floor = floor;
            return this;
        }

        public Builder buildingId(String buildingId) {
            this.buildingId = buildingId;
            return this;
        }
    }
}
