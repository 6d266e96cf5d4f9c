/*
 * Exposes selector, logo and attribution settings by forwarding each call to the IUiSettings given
 * at construction, so that exceptions from the underlying map do not reach the app. Every method
 * wraps its delegate call in a try block that catches any Exception and prints its stack trace.
 * After a failure the two getters report true, and the setters return with no further action. The
 * constructor does not check its argument, so with a null delegate each call fails inside its try
 * block and is handled the same way.
 */
package com.bramerel.map.mapxusmap.api.map;

import android.widget.FrameLayout;

import com.bramerel.map.mapxusmap.api.map.interfaces.IUiSettings;

/**
 * 地图Ui的设置对象
 */

public final class BramerelUiSettings {
    /**
     * The only state; every method reads it and nothing replaces it after construction.
     */
    private final IUiSettings uiSettings;

    public BramerelUiSettings(IUiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    /**
     * 室内地图是否展示建筑切换图层
     *
     * @return
     */
    public boolean isBuildingSelectorEnabled() {
        try {
            return uiSettings.isBuildingSelectorEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the selector is reported as enabled, so a caller cannot tell a failed
            // lookup from a real true.
            return true;
        }
    }

    /**
     * 室内地图是否展示楼层切换图层
     *
     * @return
     */
    public boolean isSelectorEnabled() {
        try {
            return uiSettings.isSelectorEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 设定是否展示建筑切换图层
     *
     * @param buildingSelectorEnabled
     */
    public void setBuildingSelectorEnabled(boolean buildingSelectorEnabled) {
        try {
            uiSettings.setBuildingSelectorEnabled(buildingSelectorEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 抬高底部MapxusLogo
     *
     * @param dp
     */
    public void setLogoBottomMargin(int dp) {
        try {
            // The value is passed through exactly as given, with no dp-to-pixel conversion in this
            // class.
            uiSettings.setLogoBottomMargin(dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 抬高MapxusAttribution底部
     *
     * @param dp
     */
    public void setOpenStreetSourceBottomMargins(int dp) {
        try {
            // The public name ends in Margins, but it forwards to the delegate's singular
            // setOpenStreetSourceBottomMargin.
            uiSettings.setOpenStreetSourceBottomMargin(dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设定切换控件中的字体颜色
     *
     * @param color
     */
    public void setFontColor(int color) {
        try {
            uiSettings.setFontColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改选择框的颜色（楼层选择或者建筑选择）
     *
     * @param color
     */
    public void setSelectBoxColor(int color) {
        try {
            uiSettings.setSelectBoxColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改选择框的字体颜色（楼层选择或者建筑选择）
     *
     * @param color
     */
    public void setSelectFontColor(int color) {
        try {
            uiSettings.setSelectFontColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设定室内地图是否可以显示楼层选择控件
     *
     * @param visibility true显示
     */
    public void setSelectorEnabled(boolean visibility) {
        try {
            uiSettings.setSelectorEnabled(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新设定地图Ui元素的位置
     *
     * @param gravity 选择控件的Gravity
     */
    public void setSelectorPosition(int gravity) {
        try {
            // Takes a Gravity constant, while the overload below takes a whole
            // FrameLayout.LayoutParams; both go straight to the delegate.
            uiSettings.setSelectorPosition(gravity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新设定地图Ui元素的位置
     *
     * @param layoutParams
     */
    public void setSelectorPosition(FrameLayout.LayoutParams layoutParams) {
        try {
            uiSettings.setSelectorPosition(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
