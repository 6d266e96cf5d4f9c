/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): GeoJsonSource, a source of GeoJSON features. The stand-in
 * keeps the last data set.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.GeoJson;

public class GeoJsonSource extends Source {
    private GeoJson geoJson;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.geoJson = features;
    }

    public GeoJsonSource(String id, Feature feature, GeoJsonOptions options) {
        super(id);
        this.geoJson = feature;
    }

    public void setGeoJson(Feature feature) {
        this.geoJson = feature;
    }

    public void setGeoJson(FeatureCollection features) {
        this.geoJson = features;
    }
}
