package com.bramerel.map.mapxusmap.api.services.model.planning;

import java.util.List;

/**
 * The map server's answer to a route request: the routes found, best first.
 */
public class RouteResponseDto {
    private List<PathDto> paths;

    public List<PathDto> getPaths() {
        return paths;
    }

    @Override
    public String toString() {
        return "RouteResponseDto{paths=" + (paths == null ? null : paths.size()) + '}';
    }
}
