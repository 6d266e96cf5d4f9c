/*
 * Collects what is known about a tapped indoor POI: its ids, floor, position, names per language
 * and accessibility texts. Values go in only through the setters. toString prints just the id,
 * building, floor, floor name, default name and coordinates, and leaves out the per-language
 * names, ordinal, type and accessibility texts.
 */
package com.bramerel.map.mapxusmap.api.map.model;

/**
 * An indoor POI the user tapped on the map, filled from the tapped map feature.
 */
public class Poi {

    private String id;
    private String buildingId;
    /**
     * The floor id goes here and the floor's display name goes in floorName; the two are set
     * separately, and nothing here checks that they agree.
     */
    private String floor;
    private String floorName;
    /**
     * Kept as text; nothing here parses it or orders floors by it.
     */
    private String ordinal;
    private String type;
    /**
     * These are primitive doubles, so a Poi whose position was never set prints 0.0 rather than
     * null.
     */
    private double latitude;
    private double longitude;
    private String name;
    /**
     * The per-language names sit beside the default name; each one is set on its own, and any of
     * them may stay null.
     */
    private String nameEn;
    private String nameCn;
    private String nameZh;
    private String nameJa;
    private String nameKo;
    /**
     * The accessibility texts use the same language suffixes as the names.
     */
    private String accessibilityDetail;
    private String accessibilityDetailEn;
    private String accessibilityDetailCn;
    private String accessibilityDetailZh;
    private String accessibilityDetailJa;
    private String accessibilityDetailKo;

    public void setId(String id) {
        this.id = id;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    /**
     * @param floor the floor id the POI is on
     */
    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setOrdinal(String ordinal) {
        this.ordinal = ordinal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public void setNameJa(String nameJa) {
        this.nameJa = nameJa;
    }

    public void setNameKo(String nameKo) {
        this.nameKo = nameKo;
    }

    public void setAccessibilityDetail(String accessibilityDetail) {
        this.accessibilityDetail = accessibilityDetail;
    }

    public void setAccessibilityDetailEn(String accessibilityDetailEn) {
        this.accessibilityDetailEn = accessibilityDetailEn;
    }

    public void setAccessibilityDetailCn(String accessibilityDetailCn) {
        this.accessibilityDetailCn = accessibilityDetailCn;
    }

    public void setAccessibilityDetailZh(String accessibilityDetailZh) {
        this.accessibilityDetailZh = accessibilityDetailZh;
    }

    public void setAccessibilityDetailJa(String accessibilityDetailJa) {
        this.accessibilityDetailJa = accessibilityDetailJa;
    }

    public void setAccessibilityDetailKo(String accessibilityDetailKo) {
        this.accessibilityDetailKo = accessibilityDetailKo;
    }

    @Override
    public String toString() {
        // The quotes around strings are added by hand, so a missing id prints as id='null', not as
        // id=null.
        return "Poi{id='" + id + "', buildingId='" + buildingId + "', floor='" + floor
                + "', floorName='" + floorName + "', name='" + name + "', latitude=" + latitude
                + ", longitude=" + longitude + '}';
    }
}
