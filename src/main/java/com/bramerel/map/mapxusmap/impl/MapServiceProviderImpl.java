/*
 * Hands out the map's service objects (building, POI and point search, route planning and a map
 * context), each a new instance per call. The default style goes to a process-wide URL manager
 * rather than to any returned object.
 */
package com.bramerel.map.mapxusmap.impl;

import com.bramerel.map.mapxusmap.api.map.interfaces.IMapServiceProvider;
import com.bramerel.map.mapxusmap.api.map.interfaces.IBramerelMapContext;
import com.bramerel.map.mapxusmap.api.services.interfaces.IBuildingSearch;
import com.bramerel.map.mapxusmap.api.services.interfaces.IPoiSearch;
import com.bramerel.map.mapxusmap.api.services.interfaces.IPointSearch;
import com.bramerel.map.mapxusmap.api.services.interfaces.IRoutePlanning;
import com.bramerel.map.mapxusmap.BuildingSearchImpl;
import com.bramerel.map.mapxusmap.BramerelUrlManager;
import com.bramerel.map.mapxusmap.MapContextImpl;
import com.bramerel.map.mapxusmap.PoiSearchImpl;
import com.bramerel.map.mapxusmap.PointSearchImpl;
import com.bramerel.map.mapxusmap.RoutePlanningImpl;

public class MapServiceProviderImpl implements IMapServiceProvider {
    @Override
    public IBuildingSearch getBuildingSearch() {
        // There is no caching, so two calls return two separate objects that share no state
        // through this provider. The same holds for every getter below.
        return new BuildingSearchImpl();
    }

    @Override
    public IBramerelMapContext getBramerelMapContext() {
        return new MapContextImpl();
    }

    @Override
    public IPoiSearch getPoiSearch() {
        return new PoiSearchImpl();
    }

    @Override
    public IPointSearch getPointSearch() {
        return new PointSearchImpl();
    }

    @Override
    public IRoutePlanning getRoutePlanning() {
        return new RoutePlanningImpl();
    }

    /**
     * This changes the default style through the shared BramerelUrlManager instance, not any object
     * this provider has handed out.
     */
    @Override
    public void setDefaultStyle(Integer defaultStyle) {
        BramerelUrlManager.getInstance().applyDefaultStyle(defaultStyle);
    }
}
