/*
 * Builds the comma-joined bounds string of a Bbox from its four getters in a fixed order, using
 * each value's default string form; for example bounds 113.9, 22.3, 114.2, 22.5 give
 * "113.9,22.3,114.2,22.5".
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.services.model.Bbox;

public class BboxFormatter {
    /**
     * 将`bbox`格式化为 minLon + "," + minLat + "," + maxLon + "," + maxLat
     **/
    public static String format(Bbox bbox) {
        StringBuffer boundsSbBuffer = new StringBuffer();
        boundsSbBuffer.append(bbox.getMinLon());
        boundsSbBuffer.append(",");
        boundsSbBuffer.append(bbox.getMinLat());
        boundsSbBuffer.append(",");
        boundsSbBuffer.append(bbox.getMaxLon());
        boundsSbBuffer.append(",");
        boundsSbBuffer.append(bbox.getMaxLat());
        return boundsSbBuffer.toString();
    }
}
