package com.bramerel.map.mapxusmap.api.map.interfaces;

import android.widget.FrameLayout;

import com.bramerel.map.mapxusmap.FloorSelectorOptions;

/**
 * Selector, logo and attribution settings. BramerelUiSettings wraps an instance and catches anything
 * these methods throw.
 */
public interface IUiSettings {

    /**
     * @return whether switch buildings is enabled
     */
    boolean isBuildingSelectorEnabled();

    /**
     * @return whether any selector shows is enabled
     */
    boolean isSelectorEnabled();

    /**
     * @param switchBuildingEnable 显示或隐藏建筑切换控件
     */
    void setBuildingSelectorEnabled(boolean switchBuildingEnable);

    /**
     * @param bottomMargin 为MapxusLogo设置底部边距值
     */
    void setLogoBottomMargin(int bottomMargin);

    /**
     * @param bottomMargin 为MapxusAttribution设置底部边距值
     */
    void setOpenStreetSourceBottomMargin(int bottomMargin);

    /**
     * @param color Set the font color in the selector
     */
    void setFontColor(int color);

    /**
     * @param color Set the color of the select box
     */
    void setSelectBoxColor(int color);

    /**
     * @param color Set the font color of the select box
     */
    void setSelectFontColor(int color);

    /**
     * @param b Set whether to display the floor selector
     */
    void setSelectorEnabled(boolean b);


    /**
     * @param gravity gravity of the selector
     */
    void setSelectorPosition(int gravity);

    /**
     * @param layoutParams 设定楼层选择组件的位置
     */
    void setSelectorPosition(FrameLayout.LayoutParams layoutParams);

    /**
     * Takes FloorSelectorOptions for the floor selector. Unlike the other setters,
     * BramerelUiSettings has no method that forwards to this one.
     */
    void setBramerelFloorSelector(FloorSelectorOptions bramerelFloorSelector);
}
