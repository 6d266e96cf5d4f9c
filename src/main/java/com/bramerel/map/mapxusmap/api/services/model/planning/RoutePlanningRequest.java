package com.bramerel.map.mapxusmap.api.services.model.planning;

/**
 * A route request: from and to, the language of the instruction texts ("en", "zh-Hant" ...), the
 * means of travel ("foot", "escalator", "wheelchair") and whether the route ends at the
 * destination's door. Unset values are left out of the request.
 */
public class RoutePlanningRequest {
    private final RoutePlanningPoint from;
    private final RoutePlanningPoint to;
    private String locale;
    private String vehicle;
    private Boolean toDoor;

    public RoutePlanningRequest(RoutePlanningPoint from, RoutePlanningPoint to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Both points must be given with their latitude and longitude.
     */
    public boolean validate() {
        return from != null && to != null
                && from.getLat() != null && from.getLon() != null
                && to.getLat() != null && to.getLon() != null;
    }

    public Double getFromLat() {
        return from.getLat();
    }

    public Double getFromLon() {
        return from.getLon();
    }

    public String getFromBuilding() {
        return from.getBuildingId();
    }

    public String getFromFloor() {
        return from.getFloor();
    }

    public Double getToLat() {
        return to.getLat();
    }

    public Double getToLon() {
        return to.getLon();
    }

    public String getToBuilding() {
        return to.getBuildingId();
    }

    public String getToFloor() {
        return to.getFloor();
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public Boolean getToDoor() {
        return toDoor;
    }

    public void setToDoor(Boolean toDoor) {
        this.toDoor = toDoor;
    }
}
