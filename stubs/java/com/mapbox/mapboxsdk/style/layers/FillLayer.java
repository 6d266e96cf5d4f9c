/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): FillLayer, a layer that draws its source's features as fills.
 */
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
    private final String sourceId;

    public FillLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
