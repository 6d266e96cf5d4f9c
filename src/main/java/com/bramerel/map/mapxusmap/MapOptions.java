/*
 * Carries the settings for creating a map: a style id or style URL, a preselected building and
 * floor, and display flags. The setters return this so calls can be chained, and the object can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * write and read the same fields in the same order. A new field has to be added at the same place
 * in both, or every later field reads back wrong.
 */
package com.bramerel.map.mapxusmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

public class MapOptions implements Parcelable {

    private String styleUrl = "";
    /**
     * Defaults to 105. It is boxed so it can be null, which the parcel code records with a marker
     * byte.
     */
    private Integer style = 105;
    private String selectedBuildingId = null;
    private IndoorBuilding indoorBuilding = null;
    private String selectedFloor = null;
    private boolean custom = false;
    private boolean zoomDisabled = false;
    private boolean hiddenOutdoor = false;

    public MapOptions() {}

    public MapOptions setStyle(Integer style) {
        this.style = style;
        return this;
    }

    public MapOptions setSelectedBuildingId(String buildingId) {
        this.selectedBuildingId = buildingId;
        return this;
    }

    public MapOptions setStyleUrl(String styleUrl) {
        this.styleUrl = styleUrl;
        return this;
    }

    public Integer getStyle() {
        return style;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public boolean isCustom() {
        return custom;
    }

    public boolean isHiddenOutdoor() {
        return hiddenOutdoor;
    }

    public boolean isZoomDisabled() {
        return zoomDisabled;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.styleUrl);
        // A null style is written as a single 0 byte; otherwise a 1 byte followed by the int, so
        // style 105 writes 1 and then 105.
        if (this.style == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.style);
        }
        dest.writeString(this.selectedBuildingId);
        // The building is written by its own Parcelable code; a null building reads back as null.
        dest.writeParcelable(this.indoorBuilding, flags);
        dest.writeString(this.selectedFloor);
        // Each boolean takes one byte, 1 for true and 0 for false, and reads back as true for any
        // non-zero byte.
        dest.writeByte((byte) (this.custom ? 1 : 0));
        dest.writeByte((byte) (this.zoomDisabled ? 1 : 0));
        dest.writeByte((byte) (this.hiddenOutdoor ? 1 : 0));
    }

    public MapOptions setIndoorBuilding(IndoorBuilding indoorBuilding) {
        this.indoorBuilding = indoorBuilding;
        return this;
    }

    public IndoorBuilding getIndoorBuilding() {
        return indoorBuilding;
    }

    public String getSelectedBuildingId() {
        return selectedBuildingId;
    }

    public String getSelectedFloor() {
        return selectedFloor;
    }

    public MapOptions setHiddenOutdoor(boolean hiddenOutdoor) {
        this.hiddenOutdoor = hiddenOutdoor;
        return this;
    }

    public MapOptions setZoomDisabled(boolean zoomDisabled) {
        this.zoomDisabled = zoomDisabled;
        return this;
    }

    public MapOptions setSelectedFloor(String selectedFloor) {
        this.selectedFloor = selectedFloor;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public MapOptions(Parcel in) {
        this.styleUrl = in.readString();
        // The marker byte comes first; 0 means the style was null and no int follows, so the next
        // read is the building id.
        if (in.readByte() == 0) {
            this.style = null;
        } else {
            this.style = in.readInt();
        }
        this.selectedBuildingId = in.readString();
        // IndoorBuilding's class loader lets the nested Parcelable be recreated.
        this.indoorBuilding = in.readParcelable(IndoorBuilding.class.getClassLoader());
        this.selectedFloor = in.readString();
        this.custom = in.readByte() != 0;
        this.zoomDisabled = in.readByte() != 0;
        this.hiddenOutdoor = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild MapOptions from a Parcel; createFromParcel hands off to the
     * Parcel constructor.
     */
    public static final Creator<MapOptions> CREATOR = new Creator<MapOptions>() {
        @Override
        public MapOptions createFromParcel(Parcel source) {
            return new MapOptions(source);
        }

        @Override
        public MapOptions[] newArray(int size) {
            return new MapOptions[size];
        }
    };
}
