/*
 * Serializable Gson holder for one map image at a given zoom level. It holds the image string,
 * pixel width and height, a version and a threshold. The accessors only read and write the fields.
 */
package com.zenmeria.zeelosdk.lite.mapui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapImage implements Serializable {
    /**
     * Only this key is snake_case; the other JSON keys match the field names.
     */
    @SerializedName("zoom_level")
    private int zoomLevel;

    @SerializedName("image")
    private String image;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("version")
    private String version;

    /**
     * A float here, whereas MapDeviceTypes keeps its threshold as a double.
     */
    @SerializedName("threshold")
    private float threshold;

    public int getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public float getThreshold() {
        return threshold;
    }

    public String getVersion() {
        return version;
    }

    public int getWidth() {
        return width;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
