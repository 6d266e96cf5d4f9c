package com.bramerel.map.mapxusmap.api.map.interfaces;

import com.bramerel.map.mapxusmap.api.services.interfaces.IBuildingSearch;
import com.bramerel.map.mapxusmap.api.services.interfaces.IPoiSearch;
import com.bramerel.map.mapxusmap.api.services.interfaces.IPointSearch;
import com.bramerel.map.mapxusmap.api.services.interfaces.IRoutePlanning;

/**
 * The map implementation BramerelMapContext finds through ServiceLoader (descriptor
 * assets/services/com.bramerel.map.mapxusmap.api.map.interfaces.IMapServiceProvider). It hands
 * out the library context and the search and route services.
 */
public interface IMapServiceProvider {

    IBuildingSearch getBuildingSearch();

    IBramerelMapContext getBramerelMapContext();

    IPoiSearch getPoiSearch();

    IPointSearch getPointSearch();

    IRoutePlanning getRoutePlanning();

    /**
     * @param defaultStyle the style id used when a map sets none
     */
    void setDefaultStyle(Integer defaultStyle);
}
