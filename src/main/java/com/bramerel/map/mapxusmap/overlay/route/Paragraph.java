/*
 * Holds one stretch of route on a single building floor or outdoors: its unique key, building and
 * floor, ordered map points, and the connector kinds at its two ends. The setters return this, so
 * calls can be chained.
 */
package com.bramerel.map.mapxusmap.overlay.route;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * content fragment
 */
public class Paragraph {

    private String buildingId;
    /**
     * Stays null until a connector or building-gate instruction sets it.
     */
    private ParagraphTurningType endPointType;
    private String floor;
    private String key;
    /**
     * Starts empty and is filled in place through getPoints. setPoints replaces the list itself.
     */
    private List<LatLng> points = new ArrayList<>();
    private ParagraphTurningType startPointType;


    public String getBuildingId() {
        return buildingId;
    }

    public ParagraphTurningType getEndPointType() {
        return endPointType;
    }

    public String getFloor() {
        return floor;
    }

    public String getKey() {
        return key;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public ParagraphTurningType getStartPointType() {
        return startPointType;
    }

    public Paragraph setBuildingId(String buildingId) {
        this.buildingId = buildingId;
        return this;
    }

    public Paragraph setEndPointType(ParagraphTurningType endPointType) {
        this.endPointType = endPointType;
        return this;
    }

    public Paragraph setFloor(String floor) {
        this.floor = floor;
        return this;
    }

    public Paragraph setKey(String key) {
        this.key = key;
        return this;
    }

    public Paragraph setPoints(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public Paragraph setStartPointType(ParagraphTurningType startPointType) {
        this.startPointType = startPointType;
        return this;
    }
}
