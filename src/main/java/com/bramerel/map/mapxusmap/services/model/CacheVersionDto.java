package com.bramerel.map.mapxusmap.services.model;

/**
 * The cache server's version.json: {"version": {"tile": n}}. A tile version newer than the one
 * stored means the cached tiles are out of date.
 */
public class CacheVersionDto {
    private Version version;

    public Version getVersion() {
        return version;
    }

    public static class Version {
        private int tile;

        public int getTile() {
            return tile;
        }
    }
}
