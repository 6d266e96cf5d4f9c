/*
 * Persists the user profile in preferences as one string under a configured key. On write the
 * model is serialised to JSON with Gson, Base64 encoded, then encrypted by AESUtil, and reading
 * reverses those steps. A read first writes a default profile when the key is absent, so callers
 * always get a model back. Clearing writes back a reset profile and then clears the stored ramp
 * booking data.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Services.Model.AccessTokenObject
import com.fenbetec.socialinclusion.Services.Model.LocalStorageProfileDataModel

class LocalStorageProfileUtil {
    companion object {
        private fun decode(dataString: String): LocalStorageProfileDataModel {
            val data: String = AESUtil.decrypt(dataString)

            // The decrypted text is Base64, so it is decoded to UTF-8 JSON before Gson maps it to
            // the model.
            return String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8).run {
                Gson().fromJson(this, LocalStorageProfileDataModel::class.java)
            }
        }

        private fun encode(dataModel: LocalStorageProfileDataModel): String {
            val base64Str: String = Gson().toJson(dataModel).run {
                Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            }

            return AESUtil.encrypt(base64Str)
        }

        fun getAccessTokenObject(context: Context): AccessTokenObject {
            // The check and the return each reload and decrypt the profile; a null token yields a
            // new empty AccessTokenObject.
            if(getLocalStorageProfileObject(context).accessTokenObject != null) {
                return getLocalStorageProfileObject(context).accessTokenObject!!
            }

            return AccessTokenObject()
        }

        fun getLocalStorageProfileObject(context: Context): LocalStorageProfileDataModel {
            val prefKey = LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.LOCAL_STORAGE_PROFILE_KEY)

            // Writing a default model first means getString below finds a value to decode.
            if(!AppDataUtil.isPreferencesKeyExisted(context, prefKey)) {
                setLocalStorageProfileObject(context, LocalStorageProfileDataModel())
            }

            val jsonString = AppDataUtil.getString(context, prefKey, null)

            return decode(jsonString)
        }

        fun setLocalStorageProfileObject(context: Context, dataModel: LocalStorageProfileDataModel) {
            val prefKey = LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.LOCAL_STORAGE_PROFILE_KEY)
            val encryptZipDataString = encode(dataModel)

            AppDataUtil.putString(context, prefKey, encryptZipDataString)
        }

        fun clearStorageProfileObject(context: Context, saveAccessToken: Boolean) {
            var modifiedDataModel: LocalStorageProfileDataModel = getLocalStorageProfileObject(context)

            // Without saveAccessToken the whole profile is replaced by defaults; otherwise only
            // the personal fields are reset, with both indexes set to -1, and the access token is
            // kept.
            if(!saveAccessToken) {
                modifiedDataModel = LocalStorageProfileDataModel()
            } else {
                modifiedDataModel.name = null
                modifiedDataModel.oclNum = null
                modifiedDataModel.specialNeeds = null
                modifiedDataModel.needs =  ArrayList<String>()
                modifiedDataModel.genderIndex = -1
                modifiedDataModel.ageGroupIndex = -1
                modifiedDataModel.needsIndexList = ArrayList<Int>()
                modifiedDataModel.mobileNumber = null
            }

            setLocalStorageProfileObject(context, modifiedDataModel)
            // Ramp booking data is cleared in both cases.
            AdminConsoleDataUtil.clearLocalStorageBookingRampData(context)
        }

        fun isLocalStorageProfileObjectExisted(context: Context): Boolean {
            val prefKey = LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.LOCAL_STORAGE_PROFILE_KEY)
            // Only checks that the key is present; the stored content is not decoded.
            return AppDataUtil.isPreferencesKeyExisted(context, prefKey)
        }
    }
}
