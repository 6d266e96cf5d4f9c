/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): CircleLayer, a layer that draws its source's features as
 * circles.
 */
package com.mapbox.mapboxsdk.style.layers;

public class CircleLayer extends Layer {
    private final String sourceId;

    public CircleLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public CircleLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
