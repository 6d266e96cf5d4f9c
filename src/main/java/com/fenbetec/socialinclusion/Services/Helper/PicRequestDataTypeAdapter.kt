/*
 * Writes CallForAssistanceChatSendPictureRequestData as a JSON object containing only "b2CToken",
 * "deviceId" and "bookId", in that order. Gson uses it in place of reflection wherever it is
 * registered for this type.
 */
package com.fenbetec.socialinclusion.Services.Helper

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatSendPictureRequestData

class PicRequestDataTypeAdapter : TypeAdapter<CallForAssistanceChatSendPictureRequestData>() {
    /**
     * A null value throws at value!! instead of producing JSON null. The token key is spelled
     * "b2CToken", although the property is b2cToken.
     */
    override fun write(out: JsonWriter?, value: CallForAssistanceChatSendPictureRequestData?) {
        out!!.beginObject()
        out.name("b2CToken").value(value!!.b2cToken)
        out.name("deviceId").value(value.deviceId)
        out.name("bookId").value(value.bookId)
        out.endObject()
    }

    override fun read(`in`: JsonReader?): CallForAssistanceChatSendPictureRequestData {
        TODO("Not yet implemented")
    }
}
