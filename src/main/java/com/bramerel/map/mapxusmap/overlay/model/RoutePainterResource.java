package com.bramerel.map.mapxusmap.overlay.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Styling options for drawing a route; every setter returns this so calls can be chained. Only the
 * colors, sizes and three flags go into a Parcel, so a copy rebuilt from a Parcel has every
 * Drawable null.
 */
public class RoutePainterResource implements Parcelable {

    /**
     * Colors are packed ARGB ints; the top byte is alpha, so 0xFF here means fully opaque.
     */
    private int indoorLineColor = 0xFF49B1D3;

    private int outdoorLineColor = 0xFF5ACA8B;

    private int dashLineColor = 0XFF969696;

    private Drawable arrowIcon;

    private float arrowSymbolSpacing = 1.0F;

    private Drawable buildingGateIcon;

    private Drawable escalatorUpIcon;

    private Drawable escalatorDownIcon;

    private Drawable elevatorDownIcon;

    private Drawable elevatorUpIcon;

    private Drawable stairsDownIcon;

    private Drawable stairsUpIcon;

    private Drawable rampDownIcon;

    private Drawable rampUpIcon;

    private float connectorIconSize = 1.0F;

    private Drawable startIcon;

    private Drawable endIcon;

    private float startEndIconSize = 1.0F;

    private float arrowIconSize = 0.5F;

    /**
     * These flags are Boolean objects, not primitives, so they can hold null; the getters return
     * that null as is, and unboxing it into a boolean throws NullPointerException.
     */
    private Boolean isAddStartDash = true;

    private Boolean isAddEndDash = true;

    private Boolean hiddenTranslucentPaths = false;

    public Drawable getArrowIcon() {
        return arrowIcon;
    }

    public float getArrowIconSize() {
        return arrowIconSize;
    }

    public float getArrowSymbolSpacing() {
        return arrowSymbolSpacing;
    }

    public Drawable getBuildingGateIcon() {
        return buildingGateIcon;
    }

    public float getConnectorIconSize() {
        return connectorIconSize;
    }

    public int getDashLineColor() {
        return dashLineColor;
    }

    public Drawable getElevatorDownIcon() {
        return elevatorDownIcon;
    }

    public Drawable getElevatorUpIcon() {
        return elevatorUpIcon;
    }

    public Drawable getEndIcon() {
        return endIcon;
    }

    public Drawable getEscalatorDownIcon() {
        return escalatorDownIcon;
    }

    public Drawable getEscalatorUpIcon() {
        return escalatorUpIcon;
    }

    public Boolean getHiddenTranslucentPaths() {
        return hiddenTranslucentPaths;
    }

    public int getIndoorLineColor() {
        return indoorLineColor;
    }

    public int getOutdoorLineColor() {
        return outdoorLineColor;
    }

    public Drawable getRampDownIcon() {
        return rampDownIcon;
    }

    public Drawable getRampUpIcon() {
        return rampUpIcon;
    }

    public Drawable getStairsDownIcon() {
        return stairsDownIcon;
    }

    public Drawable getStairsUpIcon() {
        return stairsUpIcon;
    }

    public float getStartEndIconSize() {
        return startEndIconSize;
    }

    public Drawable getStartIcon() {
        return startIcon;
    }

    public Boolean isAddEndDash() {
        return isAddEndDash;
    }

    public Boolean isAddStartDash() {
        return isAddStartDash;
    }

    /**
     * set if add end dash line
     *
     * @param addEndDash
     */
    public RoutePainterResource setAddEndDash(boolean addEndDash) {
        isAddEndDash = addEndDash;
        return this;
    }

    /**
     * set if add start dash line
     *
     * @param addStartDash
     */
    public RoutePainterResource setAddStartDash(boolean addStartDash) {
        isAddStartDash = addStartDash;
        return this;
    }

    /**
     * arrow icon
     *
     * @param arrowIcon drawable resource
     */
    public RoutePainterResource setArrowIcon(Drawable arrowIcon) {
        this.arrowIcon = arrowIcon;
        return this;
    }

    /**
     * set arrow icon size
     *
     * @param arrowIconSize float
     */
    public RoutePainterResource setArrowIconSize(float arrowIconSize) {
        this.arrowIconSize = arrowIconSize;
        return this;
    }

    /**
     * set arrow symbol spacing
     *
     * @param arrowSymbolSpacing float
     */
    public RoutePainterResource setArrowSymbolSpacing(float arrowSymbolSpacing) {
        this.arrowSymbolSpacing = arrowSymbolSpacing;
        return this;
    }

    /**
     * set building gate icon
     *
     * @param buildingGateIcon drawable resource
     */
    public RoutePainterResource setBuildingGateIcon(Drawable buildingGateIcon) {
        this.buildingGateIcon = buildingGateIcon;
        return this;
    }

    public RoutePainterResource setConnectorIconSize(float connectorIconSize) {
        this.connectorIconSize = connectorIconSize;
        return this;
    }

    /**
     * set dash line color
     *
     * @param dashLineColor like 0xFF354960
     * Color can be converted to hexadecimal and
     * prefixed with 0x like Color.BLUE : 0xFF0000FF
     */
    public RoutePainterResource setDashLineColor(int dashLineColor) {
        this.dashLineColor = dashLineColor;
        return this;
    }

    /**
     * set dash line color
     *
     * @param dashLineColor String like "#354960"
     */
    public RoutePainterResource setDashLineColor(String dashLineColor) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and some color names; a six-digit value gets
        // alpha 0xFF, and an unknown string throws IllegalArgumentException, leaving the old color
        // in place.
        this.dashLineColor = Color.parseColor(dashLineColor);
        return this;
    }

    /**
     * set elevator down icon
     *
     * @param elevatorDownIcon drawable resource
     */
    public RoutePainterResource setElevatorDownIcon(Drawable elevatorDownIcon) {
        this.elevatorDownIcon = elevatorDownIcon;
        return this;
    }

    /**
     * set elevator up icon
     *
     * @param elevatorUpIcon drawable resource
     */
    public RoutePainterResource setElevatorUpIcon(Drawable elevatorUpIcon) {
        this.elevatorUpIcon = elevatorUpIcon;
        return this;
    }

    /**
     * set end icon
     *
     * @param endIcon drawable resource
     */
    public RoutePainterResource setEndIcon(Drawable endIcon) {
        this.endIcon = endIcon;
        return this;
    }

    /**
     * set escalator down icon
     *
     * @param escalatorDownIcon drawable resource
     */
    public RoutePainterResource setEscalatorDownIcon(Drawable escalatorDownIcon) {
        this.escalatorDownIcon = escalatorDownIcon;
        return this;
    }

    /**
     * set escalator up icon
     *
     * @param escalatorUpIcon drawable resource
     */
    public RoutePainterResource setEscalatorUpIcon(Drawable escalatorUpIcon) {
        this.escalatorUpIcon = escalatorUpIcon;
        return this;
    }

    /**
     * set hidden the translucent paths
     *
     * @param hiddenTranslucentPaths
     */
    public RoutePainterResource setHiddenTranslucentPaths(Boolean hiddenTranslucentPaths) {
        // Unlike the two dash setters, this one accepts null, which then travels through the
        // Parcel as the byte 0.
        this.hiddenTranslucentPaths = hiddenTranslucentPaths;
        return this;
    }

    /**
     * set indoor line color
     *
     * @param indoorLineColor like 0xFF354960
     * Color can be converted to hexadecimal and
     * prefixed with 0x like Color.BLUE : 0xFF0000FF
     */
    public RoutePainterResource setIndoorLineColor(int indoorLineColor) {
        this.indoorLineColor = indoorLineColor;
        return this;
    }

    /**
     * set indoor line color
     *
     * @param indoorLineColor String like "#354960"
     */
    public RoutePainterResource setIndoorLineColor(String indoorLineColor) {
        // Same parsing rules as setDashLineColor(String).
        this.indoorLineColor = Color.parseColor(indoorLineColor);
        return this;
    }

    /**
     * set outdoor line color
     *
     * @param outdoorLineColor like 0xFF354960
     * Color can be converted to hexadecimal and
     * prefixed with 0x like Color.BLUE :  0xFF0000FF
     */
    public RoutePainterResource setOutdoorLineColor(int outdoorLineColor) {
        this.outdoorLineColor = outdoorLineColor;
        return this;
    }

    /**
     * set outdoor line color
     *
     * @param outdoorLineColor String like "#354960"
     */
    public RoutePainterResource setOutdoorLineColor(String outdoorLineColor) {
        // Same parsing rules as setDashLineColor(String).
        this.outdoorLineColor = Color.parseColor(outdoorLineColor);
        return this;
    }

    /**
     * set ramp down icon
     *
     * @param rampDownIcon drawable resource
     */
    public RoutePainterResource setRampDownIcon(Drawable rampDownIcon) {
        this.rampDownIcon = rampDownIcon;
        return this;
    }

    /**
     * set ramp up icon
     *
     * @param rampUpIcon
     */
    public RoutePainterResource setRampUpIcon(Drawable rampUpIcon) {
        this.rampUpIcon = rampUpIcon;
        return this;
    }

    /**
     * set stairs down icon
     *
     * @param stairsDownIcon drawable resource
     */
    public RoutePainterResource setStairsDownIcon(Drawable stairsDownIcon) {
        this.stairsDownIcon = stairsDownIcon;
        return this;
    }

    /**
     * set stairs up icon
     *
     * @param stairsUpIcon
     */
    public RoutePainterResource setStairsUpIcon(Drawable stairsUpIcon) {
        this.stairsUpIcon = stairsUpIcon;
        return this;
    }

    public RoutePainterResource setStartEndIconSize(float startEndIconSize) {
        this.startEndIconSize = startEndIconSize;
        return this;
    }

    /**
     * set start point icon
     *
     * @param startIcon
     */
    public RoutePainterResource setStartIcon(Drawable startIcon) {
        this.startIcon = startIcon;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names: this write order must match the read order in
        // RoutePainterResource(Parcel) exactly, or every later value lands in the wrong field.
        dest.writeInt(this.indoorLineColor);
        dest.writeInt(this.outdoorLineColor);
        dest.writeInt(this.dashLineColor);

        dest.writeFloat(this.arrowSymbolSpacing);
        dest.writeFloat(this.connectorIconSize);
        dest.writeFloat(this.startEndIconSize);
        dest.writeFloat(this.arrowIconSize);

        // Each Boolean is stored as one byte in three states: 0 for null, 1 for true, 2 for false.
        dest.writeByte((byte) (isAddStartDash == null ? 0 : isAddStartDash ? 1 : 2));
        dest.writeByte((byte) (isAddEndDash == null ? 0 : isAddEndDash ? 1 : 2));
        dest.writeByte((byte) (hiddenTranslucentPaths == null ? 0 : hiddenTranslucentPaths ? 1 : 2));
    }

    /**
     * Keeps the field defaults: opaque colors, sizes of 1.0, arrow size 0.5, both dash lines on,
     * hiddenTranslucentPaths false.
     */
    public RoutePainterResource() {
    }

    /**
     * Reads in the same order writeToParcel wrote; all icons stay null because none are written.
     */
    public RoutePainterResource(Parcel in) {
        this.indoorLineColor = in.readInt();
        this.outdoorLineColor = in.readInt();
        this.dashLineColor = in.readInt();

        this.arrowSymbolSpacing = in.readFloat();
        this.connectorIconSize = in.readFloat();
        this.startEndIconSize = in.readFloat();
        this.arrowIconSize = in.readFloat();

        byte tmpIsAddStartDash = in.readByte();
        // Byte 0 restores null, 1 restores true, and any other value, including 2, restores false.
        this.isAddStartDash = tmpIsAddStartDash == 0 ? null : tmpIsAddStartDash == 1;
        byte tmpIsAddEndDash = in.readByte();
        this.isAddEndDash = tmpIsAddEndDash == 0 ? null : tmpIsAddEndDash == 1;
        byte tmpHiddenTranslucentPaths = in.readByte();
        this.hiddenTranslucentPaths = tmpHiddenTranslucentPaths == 0 ? null : tmpHiddenTranslucentPaths == 1;
    }

    /**
     * Parcelable requires this public static CREATOR field; it rebuilds instances through the
     * Parcel constructor.
     */
    public static final Creator<RoutePainterResource> CREATOR = new Creator<RoutePainterResource>() {
        @Override
        public RoutePainterResource createFromParcel(Parcel source) {
            return new RoutePainterResource(source);
        }

        @Override
        public RoutePainterResource[] newArray(int size) {
            return new RoutePainterResource[size];
        }
    };
}
