/*
 * Describes one map of a venue: bounds and centre as GPSCoordinate values, colours, tile settings,
 * zoom range, size, images and geo-referencing values. Gson fills every field through the
 * snake_case keys. The JSONObject constructor fills only id, colours, duplicated tile ids, the
 * default flag, size, static flag, zoom range, tile size, tile version and name. It leaves
 * coordinates, images, floor number, offsets, scale, rotation and default location at Java
 * defaults. Several of these, such as the offsets and default location, have getters but no
 * setters.
 */
package com.zenmeria.zeelosdk.lite.mapui.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Maps {
    @SerializedName("name")
    private String name;

    /**
     * Read as a double on both paths, so an integer id such as 12 comes back as 12.0.
     */
    @SerializedName("id")
    private double id;

    @SerializedName("north_east")
    private GPSCoordinate northEast;

    @SerializedName("south_west")
    private GPSCoordinate southWest;

    @SerializedName("center")
    private GPSCoordinate center;

    @SerializedName("path_color")
    private String pathColor;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("duplicated_tile_ids")
    private ArrayList<String> duplicatedTileIds;

    /**
     * Boxed so that an absent "ext_floor_number" stays null instead of 0. The field name differs
     * from its JSON key.
     */
    @SerializedName("ext_floor_number")
    private Integer iaFloorId;

    /**
     * "default" is a Java keyword, so it cannot be used as the field name.
     */
    @SerializedName("default")
    private boolean defaultProperty;

    @SerializedName("map_width")
    private double width;

    @SerializedName("static_map")
    private boolean staticMap;

    @SerializedName("zoom_min")
    private double zoomMin;

    @SerializedName("zoom_max")
    private double zoomMax;

    @SerializedName("map_height")
    private double height;

    @SerializedName("tile_size")
    private double tileSize;

    @SerializedName("tile_version")
    private String tileVersion;

    @SerializedName("map_images")
    private ArrayList<MapImage> images;

    /**
     * The geo offsets, scale and rotation are filled only by Gson. The JSONObject constructor
     * never reads these keys.
     */
    @SerializedName("geo_x_offset")
    private double xOffset;

    @SerializedName("geo_y_offset")
    private double yOffset;

    @SerializedName("pixel_to_meter")
    private double pixelToMeter;

    @SerializedName("geo_rotation")
    private double geoRotation;

    /**
     * The default location is float, unlike the double sizes, and is filled only through Gson.
     */
    @SerializedName("default_location_x")
    private float defaultLocationX;

    @SerializedName("default_location_y")
    private float defaultLocationY;

    public Maps() {
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public GPSCoordinate getCenter() {
        return center;
    }

    public float getDefaultLocationX() {
        return defaultLocationX;
    }

    public float getDefaultLocationY() {
        return defaultLocationY;
    }

    public boolean getDefaultProperty() {
        return defaultProperty;
    }

    public ArrayList<String> getDuplicatedTileIds() {
        return duplicatedTileIds;
    }

    public double getGeoRotation() {
        return geoRotation;
    }

    public double getHeight() {
        return height;
    }

    public Integer getIaFloorId() {
        return iaFloorId;
    }

    public double getId() {
        return id;
    }

    public ArrayList<MapImage> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public GPSCoordinate getNorthEast() {
        return northEast;
    }

    public String getPathColor() {
        return pathColor;
    }

    public double getPixelToMeter() {
        return pixelToMeter;
    }

    public GPSCoordinate getSouthWest() {
        return southWest;
    }

    public boolean getStaticMap() {
        return staticMap;
    }

    public double getTileSize() {
        return tileSize;
    }

    public String getTileVersion() {
        return tileVersion;
    }

    public double getWidth() {
        return width;
    }

    public double getXOffset() {
        return xOffset;
    }

    public double getYOffset() {
        return yOffset;
    }

    public double getZoomMax() {
        return zoomMax;
    }

    public double getZoomMin() {
        return zoomMin;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDefaultProperty(boolean defaultProperty) {
        this.defaultProperty = defaultProperty;
    }

    public void setDuplicatedTileIds(ArrayList<String> duplicatedTileIds) {
        this.duplicatedTileIds = duplicatedTileIds;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setId(double id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathColor(String pathColor) {
        this.pathColor = pathColor;
    }

    public void setStaticMap(boolean staticMap) {
        this.staticMap = staticMap;
    }

    public void setTileSize(double tileSize) {
        this.tileSize = tileSize;
    }

    public void setTileVersion(String tileVersion) {
        this.tileVersion = tileVersion;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setZoomMax(double zoomMax) {
        this.zoomMax = zoomMax;
    }

    public void setZoomMin(double zoomMin) {
        this.zoomMin = zoomMin;
    }


    public Maps(JSONObject json) {
        id = json.optDouble("id");
        // Missing keys give an empty string here rather than null.
        pathColor = json.optString("path_color");
        backgroundColor = json.optString("background_color");
        // Always non-null after this constructor, even when the key is absent, whereas Gson
        // parsing leaves it null.
        duplicatedTileIds = new ArrayList<String>();
        JSONArray duplicatedTileIdsJSONArray = json.optJSONArray("duplicated_tile_ids");
        // Each array element is added as its string form, for example [3, "a"] gives "3" and "a".
        if (null != duplicatedTileIdsJSONArray) {
            int len = duplicatedTileIdsJSONArray.length();
            for (int i = 0; i < len; ++i) {
                String tileId = duplicatedTileIdsJSONArray.optString(i);
                if (null != tileId) {
                    duplicatedTileIds.add(tileId);
                }
            }
        } else {
            // When the key is absent or null, tileId is null and nothing is added.
            String tileId = json.optString("duplicated_tile_ids", null);
            // A single scalar value, such as "t1", becomes a one-item list, so callers get a list
            // in both cases.
            if (null != tileId) {
                duplicatedTileIds.add(tileId);
            }
        }
        // False when the key is missing. optBoolean also accepts the strings "true" and "false".
        defaultProperty = json.optBoolean("default");
        // Reads "map_width" and "map_height" like Gson, falling back to "width" and "height".
        width = json.optDouble("map_width", json.optDouble("width"));
        staticMap = json.optBoolean("static_map");
        // NaN when absent, as with every optDouble read in this constructor.
        zoomMin = json.optDouble("zoom_min");
        zoomMax = json.optDouble("zoom_max");
        // With {"height": 300} the fallback gives 300.0. If neither key holds a number, the result
        // is NaN.
        height = json.optDouble("map_height", json.optDouble("height"));
        tileSize = json.optDouble("tile_size");
        tileVersion = json.optString("tile_version");
        name = json.optString("name");
    }
}
