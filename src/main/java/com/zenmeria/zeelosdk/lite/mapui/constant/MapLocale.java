/*
 * Fixed set of map languages, each with a locale code. fromString matches codes
 * case-insensitively, so "zh-hk" gives ZH_HK, and returns null for unknown or null input.
 */
package com.zenmeria.zeelosdk.lite.mapui.constant;

public enum MapLocale {
    EN("en"), ZH_HK("zh-HK"), ZH_CN("zh-CN");

    private String code;

    MapLocale(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static MapLocale fromString(String code) {
        for (MapLocale e : MapLocale.values()) {
            if (e.code.equalsIgnoreCase(code)) {
                return e;
            }
        }
        return null;
    }
}
