package com.bramerel.map.mapxusmap.api.services.model.planning;

import com.bramerel.map.mapxusmap.api.services.model.SearchResult;

/**
 * Result of a route request: status 0 with the server's routes, or status 1 with an error and no
 * routes.
 */
public class RoutePlanningResult extends SearchResult {
    private RouteResponseDto routeResponseDto;

    public RouteResponseDto getRouteResponseDto() {
        return routeResponseDto;
    }

    public void setRouteResponseDto(RouteResponseDto routeResponseDto) {
        this.routeResponseDto = routeResponseDto;
    }
}
