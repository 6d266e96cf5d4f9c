/*
 * Builds map service URLs from string resources: the base URL, the map server URL as base plus a
 * server path, style URLs as server URL plus a per-style path, and a formatted cache-control URL.
 * It also stores a default style id, which nothing in this class applies.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;

public class BramerelUrlConfig implements MapUrlSource{
    private Context context;

    private Integer defaultStyle;

    public BramerelUrlConfig(Context context){
        this.context = context;
    }

    @Override
    public String getDigitalMapBaseUrl() {
        return context.getString(R.string.digtal_map_base_url);
    }

    @Override
    public String getMapServerUrl() {
        return getDigitalMapBaseUrl() + context.getString(R.string.mapserver_url);
    }

    @Override
    public Integer getDefaultStyle() {
        return defaultStyle;
    }

    @Override
    public String getCacheControlUrl() {
        String prefix = "examplemaps";
        String version = "prod";
        // The two format arguments passed are "examplemapsprod" and "prod".
        return context.getString(R.string.bramerel_cache_control_url, prefix + version, version);
    }

    @Override
    public void setDefaultStyle(Integer style) {
        this.defaultStyle = style;
    }

    @Override
    public String getStyleUrl(Integer styleId) {
        String url;
        // Switching on the Integer unboxes it, so a null styleId throws NullPointerException. Ids
        // 101 to 104 each select their own style path; any other id, for example 7, gets the
        // default style path appended to the map server URL.
        switch (styleId) {
            case 101: url = getMapServerUrl() + context.getString(R.string.common_style_url); break;
            case 102: url = getMapServerUrl() + context.getString(R.string.christmas_style_url); break;
            case 103: url = getMapServerUrl() + context.getString(R.string.hallowmas_style_url); break;
            case 104: url = getMapServerUrl() + context.getString(R.string.mappybee_style_url); break;
            default:
                url = getMapServerUrl() + context.getString(R.string.bramerel_style_url);
        }
        return url;
    }
}
