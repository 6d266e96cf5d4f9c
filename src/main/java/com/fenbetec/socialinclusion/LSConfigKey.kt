/*
 * Names the configuration entries that can be looked up; LSConfigWrapper.getEnvPrams passes an
 * entry's name as the key string, so renaming an entry changes the key the native lookup receives.
 */
package com.fenbetec.socialinclusion

public enum class LSConfigKey {
    APP_ANALYTICS_APP_CENTER_KEY,
    APP_ANALYTICS_FLURRY_KEY,
    MTR_TTP_API_BASE_URL,
    MTR_TTP_API_KEY_HEADER,
    MTR_TTP_API_KEY_VALUE,
    MTR_TNEWS_ALERT_BASE_URL,
    APP_API_BASE_URL,
    ADMIN_CONSOLE_API_BASE_URL,
    ADMIN_CONSOLE_API_KEY_HEADER,
    ADMIN_CONSOLE_API_KEY_VALUE,
    ADMIN_CONSOLE_AES_KEY,
    LOCAL_STORAGE_PROFILE_KEY,
    MTR_LOGIN_REG_JTW_TOKEN_KEY_NAME,
    MTR_OUTAGE_API_BASE_URL,
    MTR_LOGIN_REG_AD_B2C_URL,
    MTR_OTP_AD_B2C_URL,
    WORLD_TIME_API_BASE_URL
}
