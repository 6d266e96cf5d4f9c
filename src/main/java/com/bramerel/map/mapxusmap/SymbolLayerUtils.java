/*
 * Collects, in style order, the ids of the map style's symbol layers whose id starts with "m";
 * returns an empty array when none match.
 */
package com.bramerel.map.mapxusmap;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.List;

public class SymbolLayerUtils {

  public static String[] getSymbolLayerIds(MapboxMap mapboxMap) {
    List<Layer> layers = mapboxMap.getStyle().getLayers();
    List<String> ids = new ArrayList<>();
    for (Layer l : layers) {
      if (l.getId().startsWith("m") && l instanceof SymbolLayer) {
        ids.add(l.getId());
      }
    }
    return ids.toArray(new String[]{});
  }
}
