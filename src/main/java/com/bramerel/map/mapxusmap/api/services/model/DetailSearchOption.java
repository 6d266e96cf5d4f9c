package com.bramerel.map.mapxusmap.api.services.model;

import java.util.List;

/**
 * Looks up buildings or POIs by id: a single id, or when it is null the list of ids.
 */
public class DetailSearchOption {
    public String id = null;
    public List<String> ids = null;

    public DetailSearchOption id(String id) {
        this.id = id;
        return this;
    }

    public DetailSearchOption ids(List<String> ids) {
        this.ids = ids;
        return this;
    }
}
