/*
 * Signage holds one signage record, with Gson mapping each JSON key named in SerializedName onto
 * its property. All eleven properties are non-null constructor values, and the class replaces the
 * data-class defaults for toString, equals and hashCode with hand-written versions. equals and
 * hashCode cover the same eleven properties, so instances can serve as set members or map keys.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
A Signage that will store all the Signage related data
 */
data class Signage(
    /**
    Unique identifier of signage
     */
    @SerializedName("ID") val ID: Int,

    /**
    English Name
     */
    @SerializedName("nameEN") val nameEN: String,

    /**
    Chinese Name
     */
    @SerializedName("nameTC") val nameTC: String,

    /**
    Station ID
     */
    @SerializedName("stationID") val stationID: Int,

    /**
    The letter of the station exit (if applicable)
     */
    @SerializedName("stationExit") val stationExit: String,

    /**
    Coordinate
     */
    @SerializedName("coordinate") val coordinate: String,

    /**
    English Address
     */
    @SerializedName("addressEN") val addressEN: String,

    /**
    Chinese Address
     */
    @SerializedName("addressTC") val addressTC: String,

    /**
    Photo URL
     */
    @SerializedName("photoURL") val photoURL: String,

    /**
    Display Order
     */
    @SerializedName("displayOrder") val displayOrder: Int,

    /**
    Signage Identifier
     */
    @SerializedName("signageID") val signageID: String
)
{
    /**
     * Builds one "name: value" line per property in declaration order; each line, including the
     * last, ends with a space and then a newline.
     */
    override fun toString(): String
    {
        return "ID: $ID \n" +
               "nameEN: $nameEN \n" +
               "nameTC: $nameTC \n" +
               "stationID: $stationID \n" +
               "stationExit: $stationExit \n" +
               "coordinate: $coordinate \n" +
               "addressEN: $addressEN \n" +
               "addressTC: $addressTC \n" +
               "photoURL: $photoURL \n" +
               "displayOrder: $displayOrder \n" +
               "signageID: $signageID \n"
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        // The is-check also rejects null, so equals(null) returns false.
        if (other !is Signage) return false

        // Properties are compared in declaration order and the first mismatch returns false;
        // String properties use ==, so they match by content, not by reference.
        if (this.ID != other.ID) return false
        if (this.nameEN != other.nameEN) return false
        if (this.nameTC != other.nameTC) return false
        if (this.stationID != other.stationID) return false
        if (this.stationExit != other.stationExit) return false
        if (this.coordinate != other.coordinate) return false
        if (this.addressEN != other.addressEN) return false
        if (this.addressTC != other.addressTC) return false
        if (this.photoURL != other.photoURL) return false
        if (this.displayOrder != other.displayOrder) return false
        if (this.signageID != other.signageID) return false

        return true
    }

    override fun hashCode(): Int
    {
        // Starts from ID and folds in each later property with multiplier 31, adding Int
        // properties directly; for example, ID 1 and nameEN hash h give 31 + h. Int overflow wraps
        // silently.
        var result = ID
        result = 31 * result + nameEN.hashCode()
        result = 31 * result + nameTC.hashCode()
        result = 31 * result + stationID
        result = 31 * result + stationExit.hashCode()
        result = 31 * result + coordinate.hashCode()
        result = 31 * result + addressEN.hashCode()
        result = 31 * result + addressTC.hashCode()
        result = 31 * result + photoURL.hashCode()
        result = 31 * result + displayOrder
        result = 31 * result + signageID.hashCode()
        return result
    }
}
