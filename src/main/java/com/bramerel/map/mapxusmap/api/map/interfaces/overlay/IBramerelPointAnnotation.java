package com.bramerel.map.mapxusmap.api.map.interfaces.overlay;

import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

/**
 * A point annotation on the map. Changes made through the setters reach the drawn symbol once the
 * annotation has one (getOriginal is non-null).
 */
public interface IBramerelPointAnnotation {

    Symbol getOriginal();

    void setOriginal(Symbol original);

    String getId();

    String getBramerelPointAnnotationLayerId();

    LatLng getPosition();

    void setPosition(LatLng position);

    Integer getIcon();

    void setIcon(Integer icon);

    Float getIconSize();

    void setIconSize(Float iconSize);

    String getTitle();

    void setTitle(String title);

    String getSnippet();

    void setSnippet(String snippet);

    String getBuildingId();

    void setBuildingId(String buildingId);

    String getFloor();

    void setFloor(String floor);

    Object getObject();

    void setObject(Object object);
}
