/*
 * Writes CallForAssistanceCreateRequestData to JSON as one flat object with twelve keys in a fixed
 * order. Some keys are renamed from the property names: b2cToken becomes "b2CToken", CustomerName
 * becomes "customerName" and PhoneNumber becomes "phoneNumber". Gson uses this adapter instead of
 * reflection wherever it is registered for this type.
 */
package com.fenbetec.socialinclusion.Services.Helper

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceCreateRequestData

class CARequestDataTypeAdapter : TypeAdapter<CallForAssistanceCreateRequestData>() {

    /**
     * Both the writer and value are forced non-null. A null value therefore throws a
     * NullPointerException instead of being written as JSON null.
     */
    override fun write(out: JsonWriter?, value: CallForAssistanceCreateRequestData?) {
        out!!.beginObject()
        // The key uses a capital C ("b2CToken"), unlike the property b2cToken. The server sees
        // this spelling.
        out.name("b2CToken").value(value!!.b2cToken)
        out.name("deviceId").value(value.deviceId)
        out.name("customerName").value(value.CustomerName)
        out.name("phoneNumber").value(value.PhoneNumber)
        out.name("gender").value(value.gender)
        out.name("language").value(value.language)
        out.name("stationId").value(value.stationId)
        out.name("location").value(value.location)
        out.name("assistType").value(value.assistType)
        out.name("assistTypeDesc").value(value.assistTypeDesc)
        out.name("otherTypeDesc").value(value.otherTypeDesc)
        out.name("remark").value(value.remark)
        out.endObject()
    }

    override fun read(`in`: JsonReader?): CallForAssistanceCreateRequestData {
        TODO("Not yet implemented")
    }
}
