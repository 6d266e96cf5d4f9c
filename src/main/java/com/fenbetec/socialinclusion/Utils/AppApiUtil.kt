/*
 * Holds app-wide helpers: a tap debounce, saving and loading of the config and static-content
 * responses through AppDataUtil under fixed keys, and an in-memory list of traffic news alert
 * types. All of this state lives in the companion object, so it is shared by every caller. The
 * alert type list lasts only as long as the process.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.os.SystemClock
import android.view.View

import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppConfigApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppMarketBannerResponseModel

class AppApiUtil {
    companion object {

        /**
         * Shared by every view, so a tap on one view can block a tap on another. It starts at 0,
         * so the first tap is accepted.
         */
        private var lastClickTime = 0L

        /**
         * False for a second tap within half a second of the last accepted one (any view), so a
         * double tap sends one request; true otherwise.
         */
        fun isClickAllowed(view: View): Boolean {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < 500) return false
            lastClickTime = now
            return true
        }

        /**
         * A null response is ignored, so the previously stored config remains and getAppConfig
         * keeps returning it.
         */
        fun saveAppConfig(context: Context, data: MtrAppConfigApiResponseModel?) {
            if(data != null) {
                AppDataUtil.saveObject(context,"APP_DATA_CONFIG", data)
            }
        }

        fun saveStaticContent(context: Context, data: MtrAppMarketBannerResponseModel?) {
            if(data != null) {
                AppDataUtil.saveObject(context,"APP_DATA_STATIC_CONTENT", data)
            }
        }

        fun getAppConfig(context: Context): MtrAppConfigApiResponseModel? {
            return AppDataUtil.getObject(context,"APP_DATA_CONFIG", MtrAppConfigApiResponseModel::class.java)
        }

        fun getStaticContent(context: Context): MtrAppMarketBannerResponseModel? {
            return AppDataUtil.getObject(context,"APP_DATA_STATIC_CONTENT", MtrAppMarketBannerResponseModel::class.java)
        }

        /**
         * This list is not persisted. It is empty until saveTNewsAlertTypes is called, and each
         * save replaces the whole list.
         */
        private var trafficNewsAlertTypes: List<Int> = listOf()

        fun saveTNewsAlertTypes(data: List<Int>) {
            trafficNewsAlertTypes = data
        }

        fun getTNewsAlertTypes(): List<Int> {
            return trafficNewsAlertTypes
        }
    }
}
