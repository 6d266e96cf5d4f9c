/*
 * Simple XML fills one outagemessage element's attributes and child elements into these fields,
 * most of which come in En and Tc pairs. Each context getter picks one side of a pair through
 * StringUtil.getStringWithLocale and runs it through stringDecode, turning HTML markup and
 * entities into plain text. The three lift-notification properties decode single-valued fields and
 * also trim them, while the getters return decoded text untrimmed. getDebugString calls the
 * getters in turn to build a readable dump.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrXmlLiftNotification

import android.content.Context
import android.text.Html

import com.fenbetec.socialinclusion.Utils.StringUtil

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false lets the parser skip attributes and elements not declared here instead of
 * failing.
 */
@Root(name = "outagemessage", strict = false)
class OutageMessage {
    /**
     * Both attributes are optional, so id and lastUpdate stay null when the element lacks them.
     */
    @field:Attribute(name = "id", required = false)
    var id: String? = null
    @field:Attribute(name = "lastupdate", required = false)
    var lastUpdate: String? = null

    /**
     * Every child element is optional; an absent one keeps its empty default, so stringDecode
     * never receives null.
     */
    @field:Element(name = "facilitycat", required = false)
    var facilityCat: String = ""
    @field:Element(name = "facilitytype", required = false)
    var facilityType: String = ""
    @field:Element(name = "stationcode", required = false)
    var stationCode: String = ""
    @field:Element(name = "stationid", required = false)
    var stationId: String = ""
    @field:Element(name = "facilityid", required = false)
    var facilityId: String = ""
    /**
     * The plain element name fills the En field and the _tc element fills the Tc field; the same
     * split repeats for usage, location, platform, exit, message, alternative and remarks.
     */
    @field:Element(name = "facilityname", required = false)
    var facilityNameEn: String = ""
    @field:Element(name = "facilityname_tc", required = false)
    var facilityNameTc: String = ""
    @field:Element(name = "usage", required = false)
    var usageEn: String = ""
    @field:Element(name = "usage_tc", required = false)
    var usageTc: String = ""
    @field:Element(name = "location_tc", required = false)
    var locationTc: String = ""
    @field:Element(name = "location", required = false)
    var locationEn: String = ""
    @field:Element(name = "platform_tc", required = false)
    var platformTc: String = ""
    @field:Element(name = "platform", required = false)
    var platformEn: String = ""
    @field:Element(name = "exit_tc", required = false)
    var exitTc: String = ""
    @field:Element(name = "exit", required = false)
    var exitEn: String = ""
    @field:Element(name = "message_tc", required = false)
    var messageTc: String = ""
    @field:Element(name = "message", required = false)
    var messageEn: String = ""
    @field:Element(name = "alternative_tc", required = false)
    var alternativeTc: String = ""
    @field:Element(name = "alternative", required = false)
    var alternativeEn: String = ""
    @field:Element(name = "remarks_tc", required = false)
    var remarksTc: String = ""
    @field:Element(name = "remarks", required = false)
    var remarksEn: String = ""
    @field:Element(name = "phonenumber", required = false)
    var phoneNumber: String = ""

    /**
     * Decoded then trimmed, with no locale choice since stationid has a single value.
     */
    val liftNotificationStationId: String
        get() = stringDecode(stationId).trim()
    /**
     * Null when the lastupdate attribute is absent; otherwise decoded and trimmed.
     */
    val liftNotificationLastUpdate: String?
        get() = lastUpdate?.let { stringDecode(it).trim() }
    /**
     * Trims after decoding, unlike getPhoneNumber, which returns the decoded text as is.
     */
    val liftNotificationPhoneNumber: String
        get() = stringDecode(phoneNumber).trim()


    /**
     * Picks facilityNameEn or facilityNameTc through StringUtil.getStringWithLocale with the given
     * context, then decodes; there is no trim, so a block tag can leave a trailing newline.
     */
    fun getFacilityName(context: Context): String {
        return stringDecode(StringUtil.getStringWithLocale(context, facilityNameEn, facilityNameTc))
    }

    fun getUsage(context: Context): String {
        return stringDecode(StringUtil.getStringWithLocale(context, usageEn, usageTc))
    }

    fun getLocation(context: Context): String {
        return stringDecode(StringUtil.getStringWithLocale(context, locationEn, locationTc))
    }

    fun getPlatform(context: Context): String {
        return stringDecode(StringUtil.getStringWithLocale(context, platformEn, platformTc))
    }

    fun getExit(context: Context): String {
        return stringDecode(StringUtil.getStringWithLocale(context, exitEn, exitTc))
    }

    fun getMessage(context: Context): String {
        return stringDecode(StringUtil.getStringWithLocale(context, messageEn, messageTc))
    }

    fun getAlternative(context: Context): String {
        return stringDecode(StringUtil.getStringWithLocale(context, alternativeEn, alternativeTc))
    }

    fun getRemarks(context: Context): String {
        return stringDecode(StringUtil.getStringWithLocale(context, remarksEn, remarksTc))
    }

    /**
     * Decodes phoneNumber directly, with no pair to choose from and no trim.
     */
    fun getPhoneNumber(context: Context): String {
        return stringDecode(phoneNumber)
    }

    /**
     * Strips tags and resolves entities, so "A &amp; B" becomes "A & B". Block tags such as <p>
     * can leave trailing newlines, which is why the properties above trim. The suppression covers
     * the one-argument form, deprecated from API 24.
     */
    private fun stringDecode(s: String): String {
        @Suppress("DEPRECATION")
        return Html.fromHtml(s).toString()
    }

    /**
     * Each line pairs a label with one getter's decoded value for the given context; id is printed
     * raw and shows null when absent.
     */
    fun getDebugString(context: Context): String {
        var s = ""
        s += "---\n"
        s += "getFacilityName: ${getFacilityName(context)}\n"
        s += "getUsage:        ${getUsage(context)}\n"
        s += "getLocation:     ${getLocation(context)}\n"
        s += "getPlatform:     ${getPlatform(context)}\n"
        s += "getExit:         ${getExit(context)}\n"
        s += "getMessage:      ${getMessage(context)}\n"
        s += "getAlternative:  ${getAlternative(context)}\n"
        s += "getRemarks:      ${getRemarks(context)}\n"
        s += "getPhoneNumber:  ${getPhoneNumber(context)}\n"
        s += "getId:           ${id}\n"
        s += "--- "
        return s;
    }
}
