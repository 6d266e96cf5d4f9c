/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): BackgroundLayer, the style's background, which has no source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class BackgroundLayer extends Layer {
    public BackgroundLayer(String layerId) {
        super(layerId);
    }
}
