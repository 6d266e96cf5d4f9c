package com.fenbetec.socialinclusion

/**
 * Each constant's name is passed as a string to the native lookup, so renaming a constant changes
 * which key is requested.
 */
public enum class LSConfigKey {
    APP_ANALYTICS_APP_CENTER_KEY,
    APP_ANALYTICS_FLURRY_KEY,
    MTR_TTP_API_BASE_URL,
    MTR_TTP_API_KEY_HEADER,
    MTR_TTP_API_KEY_VALUE,
    MTR_TNEWS_ALERT_BASE_URL,
    APP_API_BASE_URL
}
