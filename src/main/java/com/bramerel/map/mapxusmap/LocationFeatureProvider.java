package com.bramerel.map.mapxusmap;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

public class LocationFeatureProvider {

    public Feature resolveLocationFeature(Feature locationFeature, LocationOptions locationOptions) {
        if (locationFeature != null) {
            return locationFeature;
        }

        Feature feature = Feature.fromGeometry(Point.fromLngLat(0, 0));
        feature.addNumberProperty("bramerel-property-gps-bearing", 0.0f);
        feature.addNumberProperty("bramerel-property-compass-bearing", 0.0f);
        // locationOptions is read only on this null path, so it must be non-null when no feature
        // is passed.
        feature.addBooleanProperty("bramerel-property-location-stale", locationOptions.isLocationStale());
        return feature;
    }
}
