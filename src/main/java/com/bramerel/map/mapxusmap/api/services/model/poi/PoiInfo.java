package com.bramerel.map.mapxusmap.api.services.model.poi;

import com.bramerel.map.mapxusmap.FieldName;
import com.bramerel.map.mapxusmap.api.services.model.LatLng;

import java.util.List;

/**
 * A POI as the map server returns it. Names come per language, with the same keys as building
 * names ("zh-Hans" fills the Cn name and "zh-Hant" the Zh name). distance (meters) and angle
 * (degrees) are relative to the search centre and are sent only by nearby and orientation
 * searches; the server sends -1 as the distance when it has none.
 */
public class PoiInfo {
    private String poiId;
    private String buildingId;
    private String floor;
    @FieldName("name::default")
    private String nameDefault;
    @FieldName("name::en")
    private String nameEn;
    @FieldName("name::zh-Hans")
    private String nameCn;
    @FieldName("name::zh-Hant")
    private String nameZh;
    @FieldName("name::ja")
    private String nameJa;
    @FieldName("name::ko")
    private String nameKo;
    private String defaultCategory;
    private List<String> category;
    private String phone;
    private LatLng location;
    private Double distance;
    private Double angle;

    public String getPoiId() {
        return poiId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloor() {
        return floor;
    }

    public String getNameDefault() {
        return nameDefault;
    }

    /**
     * The default name, the one the gate and shop codes (such as "A1" or "EXC1") start with.
     */
    public String getName() {
        return nameDefault;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameJa() {
        return nameJa;
    }

    public String getNameKo() {
        return nameKo;
    }

    public String getDefaultCategory() {
        return defaultCategory;
    }

    public List<String> getCategory() {
        return category;
    }

    public String getPhone() {
        return phone;
    }

    public LatLng getLocation() {
        return location;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getAngle() {
        return angle;
    }

    @Override
    public String toString() {
        return "PoiInfo{poiId='" + poiId + "', buildingId='" + buildingId + "', floor='" + floor
                + "', nameDefault='" + nameDefault + "', category=" + category + ", location="
                + location + ", distance=" + distance + ", angle=" + angle + '}';
    }
}
