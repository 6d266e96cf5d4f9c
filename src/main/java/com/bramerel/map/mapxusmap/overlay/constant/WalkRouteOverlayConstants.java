package com.bramerel.map.mapxusmap.overlay.constant;

/**
 * Layer ids of the walking route RoutePainter draws.
 */
public final class WalkRouteOverlayConstants {

    /**
     * Every layer of a painted route; their opacity follows the selected building and floor.
     */
    public static final String[] WALK_OVERLAY_LAYERS = {
            "maphive-route-indoor-line-layer",
            "maphive-route-indoor-arrow-layer",
            "maphive-route-indoor-connector-layer",
            "maphive-route-indoor-start-layer",
            "maphive-route-indoor-end-layer",
            "maphive-route-indoor-start-supplement-line-layer",
            "maphive-route-indoor-end-supplement-line-layer"
    };

    /**
     * The route's start and end markers go below this layer, the lowest of the user location
     * symbol's layers, so the user's position stays on top of the route.
     */
    public static final String OVERLAY_BELOW_LAYER_ID = "bramerel-location-shadow";

    private WalkRouteOverlayConstants() {
    }
}
