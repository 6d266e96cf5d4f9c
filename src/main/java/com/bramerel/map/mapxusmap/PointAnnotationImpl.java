/*
 * Holds the properties of one point annotation and mirrors changes to the map once it is bound to
 * a rendered Symbol. Each instance gets a random UUID at creation, used as its key in every call
 * to the AnnotationManager. Before setOriginal supplies a Symbol, setters only store values
 * locally. Afterwards, every setter except setObject also forwards the new value through the
 * manager. The layer id is not stored; it is read from the manager on each call.
 */
package com.bramerel.map.mapxusmap;

import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.bramerel.map.mapxusmap.api.map.interfaces.overlay.IBramerelPointAnnotation;
import com.bramerel.map.mapxusmap.api.map.model.LatLng;

import java.util.UUID;

public class PointAnnotationImpl implements IBramerelPointAnnotation {
    private LatLng position;
    private Integer icon;
    private Float iconSize;
    private String title;
    private String snippet;
    private String buildingId;
    private String floor;
    private Object object;
    /**
     * Random id fixed for the instance's lifetime. It identifies this annotation in every
     * AnnotationManager call.
     */
    private final String uniqueId = UUID.randomUUID().toString();
    /**
     * Stays null until setOriginal is called. While it is null, setters only update the local
     * fields.
     */
    private Symbol original;
    private final AnnotationManager annotationManager;

    public PointAnnotationImpl(AnnotationManager annotationManager) {
        this.annotationManager = annotationManager;
    }

    @Override
    public Symbol getOriginal() {
        return original;
    }

    @Override
    public String getBuildingId() {
        return buildingId;
    }

    @Override
    public String getFloor() {
        return floor;
    }

    @Override
    public Integer getIcon() {
        return icon;
    }

    @Override
    public Float getIconSize() {
        return iconSize;
    }

    @Override
    public String getId() {
        return uniqueId;
    }

    @Override
    public String getBramerelPointAnnotationLayerId() {
        return annotationManager.getLayerId();
    }

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;

        // Forwarded only once bound. This class does not push values that were set before binding
        // later on.
        if (original != null) {
            annotationManager.setBuildingId(uniqueId, buildingId);
        }
    }

    @Override
    public void setFloor(String floor) {
        this.floor = floor;

        if (original != null) {
            annotationManager.setFloor(uniqueId, floor);
        }
    }

    @Override
    public void setIcon(Integer icon) {
        this.icon = icon;

        if (original != null) {
            annotationManager.setIcon(uniqueId, icon);
        }
    }

    @Override
    public void setIconSize(Float iconSize) {
        this.iconSize = iconSize;

        if (original != null) {
            annotationManager.setIconSize(uniqueId, iconSize);
        }
    }

    @Override
    public void setObject(Object object) {
        // Kept only locally and never passed to the manager, so it carries caller data alongside
        // the annotation.
        this.object = object;
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;

        if (original != null) {
            // Converted to Mapbox's LatLng from latitude and longitude before it is handed to the
            // manager.
            annotationManager.setPosition(uniqueId, new com.mapbox.mapboxsdk.geometry.LatLng(position.getLatitude(), position.getLongitude()));
        }
    }

    @Override
    public void setSnippet(String snippet) {
        this.snippet = snippet;

        if (original != null) {
            annotationManager.setSnippet(uniqueId, snippet);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;

        if (original != null) {
            annotationManager.setTitle(uniqueId, title);
        }
    }

    @Override
    public void setOriginal(Symbol original) {
        // Binding does not resend the stored values; only setter calls made after this reach the
        // manager.
        this.original = original;
    }
}
