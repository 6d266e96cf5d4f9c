/*
 * Applies a BramerelMapOptions to an already created map in three steps. It picks the style, then
 * either centers the camera on a POI looked up by id or selects a building. Once the style
 * finishes loading, it sets whether outdoor content is hidden. The POI step runs asynchronously: a
 * PoiSearch reports to PoiDetailCameraListener, which moves the camera and only then selects the
 * POI's floor. The collaborators are injected through the constructor and shared by applyOptions
 * and the inner listener.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.bramerel.map.mapxusmap.api.map.model.BramerelMapOptions;
import com.bramerel.map.mapxusmap.api.services.PoiSearch;
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.LatLng;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiDetailResult;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo;
import com.bramerel.map.mapxusmap.impl.MapboxMapViewProvider;

/**
 * Helper class for setting MapOptions
 */
public class MapOptionsApplier {
    private Context context;

    private BramerelMapImpl bramerelMap;

    private MapboxMap mapboxMap;

    private MapView mapView;

    private MapboxMapViewProvider mapViewProvider;

    private IndoorLayerRenderer mapIndoorRenderer;

    public MapOptionsApplier(Context context, MapView mapboxMapView, MapboxMap map, BramerelMapImpl bramerelMap, MapboxMapViewProvider mapViewProvider, IndoorLayerRenderer mapIndoorRenderer) {
        this.context = context;
        this.mapView = mapboxMapView;
        this.mapboxMap = map;
        this.bramerelMap = bramerelMap;
        this.mapViewProvider = mapViewProvider;
        this.mapIndoorRenderer = mapIndoorRenderer;
    }

    /**
     * A null options object changes nothing: no style, camera or outdoor setting is applied.
     */
    public void applyOptions(final BramerelMapOptions options) {
        if (options == null) {
            return;
        }

        // Style precedence is the custom style, then the named style, then the URL manager's
        // default style, then the fixed fallback 105. Only the first non-null one is applied.
        if (options.getCustomStyle() != null) {
            mapViewProvider.setCustomStyle(options.getCustomStyle());

        } else if (options.getStyle() != null) {
            mapViewProvider.setStyle(options.getStyle());

        } else if (com.bramerel.map.mapxusmap.BramerelUrlManager.getInstance().getDefaultStyle() != null) {
            mapViewProvider.setStyle(com.bramerel.map.mapxusmap.BramerelUrlManager.getInstance().getDefaultStyle());

        } else {
            mapViewProvider.setStyle(105);
        }

        // A POI id takes precedence over a building id. If both are set, the building id is
        // ignored and no building is selected here.
        if (options.getPoiId() != null) {
            PoiSearch poiSearch = PoiSearch.newInstance();
            poiSearch.setPoiSearchResultListener(new PoiDetailCameraListener(options.getZoomLevel()));

            DetailSearchOption detailSearchOption = new DetailSearchOption();
            detailSearchOption.id(options.getPoiId());
            poiSearch.searchPoiDetail(detailSearchOption);
        } else if (options.getBuildingId() != null) {
            // Floor and zoom insets come straight from the options; a building is selected only
            // when no POI id was given.
            bramerelMap.selectBuilding(options.getBuildingId(), options.getFloor(), 2, options.getZoomInsets());
        }

        // The outdoor-hidden flag is applied only after the style finishes loading. The listener
        // removes itself on its first call, so it runs once per applyOptions call.
        mapView.addOnDidFinishLoadingStyleListener(new MapView.OnDidFinishLoadingStyleListener() {
            @Override
            public void onDidFinishLoadingStyle() {
                mapIndoorRenderer.setOutdoorHidden(options.isHiddenOutdoor());
                mapView.removeOnDidFinishLoadingStyleListener(this);
            }
        });
    }


    /**
     * Handles the POI detail search result. zoomLevel is the zoom requested in the options, or
     * null to keep the current zoom.
     */
    public class PoiDetailCameraListener extends PoiSearch.PoiSearchResultListenerAdapter {
        private Double zoomLevel;

        public PoiDetailCameraListener(Double zoomLevel) {
            this.zoomLevel = zoomLevel;
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            // A null result or a missing POI info ends silently, leaving the camera and floor
            // unchanged.
            if (poiDetailResult == null || poiDetailResult.getPoiInfo() == null) {
                return;
            }

            final PoiInfo poiInfo = poiDetailResult.getPoiInfo();

            // The floor is selected only when the camera move finishes. onCancel does nothing, so
            // a cancelled move leaves the floor as it was.
            MapboxMap.CancelableCallback callback = new MapboxMap.CancelableCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onFinish() {
                    bramerelMap.selectFloor(poiInfo.getFloor());
                }
            };

            // Converts the service LatLng to Mapbox's LatLng from latitude and longitude. With
            // zoomLevel 18 the camera goes to zoom 18; with null it keeps the current camera zoom.
            LatLng location = poiInfo.getLocation();
            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.mapbox.mapboxsdk.geometry.LatLng(location.getLat(), location.getLon()),
                    zoomLevel != null ? zoomLevel : mapboxMap.getCameraPosition().zoom), callback);
        }
    }
}
