package com.bramerel.map.mapxusmap.services.model;

import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo;

import java.util.List;

/**
 * The result part of the map server's answer to a building search: one page of buildings and the
 * number of buildings found in all.
 */
public class IndoorBuildingDataResult {
    private List<IndoorBuildingInfo> buildings;
    private int total;

    public List<IndoorBuildingInfo> getBuildings() {
        return buildings;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "IndoorBuildingDataResult{buildings=" + buildings + ", total=" + total + '}';
    }
}
