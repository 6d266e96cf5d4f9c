/*
 * Bridges to a native library for configuration strings: the companion loads "LSConfig",
 * getInstance hands out one shared wrapper, and getEnvPrams forwards an LSConfigKey name with
 * environment 3 to getEnvKey.
 */
package com.fenbetec.socialinclusion

class LSConfigWrapper {

    external fun getEnvKey(buildEnv: Int, key: String): String

    // Native lookup of a configuration value for build environment 3
    fun getEnvPrams(key: LSConfigKey): String {
        return getEnvKey(3, key.toString())
    }

    companion object {
        init {
            System.loadLibrary("LSConfig")
        }

        var lsConfigWrapper: LSConfigWrapper? = null

        fun getInstance(): LSConfigWrapper {
            if (lsConfigWrapper == null){
                lsConfigWrapper = LSConfigWrapper()
            }

            return lsConfigWrapper!!;
        }
    }
}
