/*
 * Process-wide holder that forwards every URL and default-style call to one URL config, created
 * from the map context on first use.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;

import com.bramerel.map.mapxusmap.api.map.BramerelMapContext;

public class BramerelUrlManager {

    /**
     * Assigned by the first getInstance call and never replaced, so the Context captured at that
     * moment serves the whole process.
     */
    private static BramerelUrlManager instance;

    private MapUrlSource urlSource;

    private BramerelUrlManager(Context context) {
        urlSource = new BramerelUrlConfig(context);
    }

    public static BramerelUrlManager getInstance() {
        // Built once from BramerelMapContext's context; every later call returns this instance, so
        // its default style is shared process-wide.
        if (instance == null) {
            instance = new BramerelUrlManager(BramerelMapContext.getContext());
        }
        return instance;
    }

    /**
     * Stores the id on the shared config, so every later getDefaultStyle caller sees it.
     */
    public void applyDefaultStyle(Integer styleId) {
        urlSource.setDefaultStyle(styleId);
    }

    public String getCacheControlUrl() {
        return urlSource.getCacheControlUrl();
    }

    public String getMapServerUrl() {
        return urlSource.getMapServerUrl();
    }
    public Integer getDefaultStyle() {
        return urlSource.getDefaultStyle();
    }

    public String getStyleUrl(Integer styleId) {
        return urlSource.getStyleUrl(styleId);
    }

}
