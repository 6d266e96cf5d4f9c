package com.fenbetec.socialinclusion.Utils

import android.os.Build

class DeviceDetectUtil {
    companion object {
        /**
         * True on devices made by Xiaomi (which run MIUI), where notifications need high
         * importance to pop up.
         */
        fun isMiUi(): Boolean {
            return Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
        }
    }
}
