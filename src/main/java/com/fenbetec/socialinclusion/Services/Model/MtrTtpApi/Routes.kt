package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
A Routes that will store all the Routes related data
 */
data class Routes(
    /**
    Estimated journey time of the route
     */
    @SerializedName("time") var time: Int? = null,

    /**
    If a portion of the route is impacted, display related route status here
     */
    @SerializedName("routeStatus") var routeStatus: ArrayList<String> = arrayListOf(),

    /**
    Special route engine working scenario
     */
    @SerializedName("special") var special: Int? = null,

    /**
    Special journey features, for example shorten transfer walking distance, etc
     */
    @SerializedName("feature") var feature: ArrayList<String> = arrayListOf(),

    /**
    If there is any pre-condition to be applied to this route
     */
    @SerializedName("rules") var rules: String? = null,

    /**
    Route name
     */
    @SerializedName("routeName") var routeName: String? = null,

    /**
    Total number of interchange stations
     */
    @SerializedName("interchangeStationsNo") var interchangeStationsNo: Int? = null,

    /**
    Total walking time
     */
    @SerializedName("walkingTime") var walkingTime: Int? = null,

    /**
    Route remark / message, normally recommend reasons or journey related tips
     */
    @SerializedName("routeRemark") var routeRemark: String? = null,

    /**
    Promotions related to bus, tram fares
     */
    @SerializedName("promotions") var promotions: ArrayList<Promotion>? = null,

    /**
    Messages including remainder to passenger and so on
     */
    @SerializedName("messages") var messages: ArrayList<Messages> = arrayListOf(),

    /**
    Object describing the fare of each payment method
     */
    @SerializedName("fares") var fares: Fares? = Fares(),

    /**
    Route paths (list of item which carrying route path details)
     */
    @SerializedName("path") var path: ArrayList<Path> = arrayListOf()
)
{
    override fun equals(other: Any?): Boolean
    {
        // The same instance is equal without comparing any properties.
        if (this === other) return true
        if (other !is Routes) return false

        // Every constructor property takes part here. A property added to the constructor must be
        // added here and in hashCode, or routes that compare equal could hash apart.
        if(this.time != other.time) return false
        if(this.routeStatus != other.routeStatus) return false
        if(this.special != other.special) return false
        if(this.feature != other.feature) return false
        if(this.rules != other.rules) return false
        if(this.routeName != other.routeName) return false
        if(this.interchangeStationsNo != other.interchangeStationsNo) return false
        if(this.walkingTime != other.walkingTime) return false
        if(this.routeRemark != other.routeRemark) return false
        // A null promotions list and an empty one compare unequal, so routes differing only in
        // that way are not equal.
        if(this.promotions != other.promotions) return false
        if(this.messages != other.messages) return false
        if(this.fares != other.fares) return false
        if(this.path!= other.path) return false

        return true
    }

    /**
     * Mixes in the same properties as equals, so equal routes always hash alike. The properties
     * are var, so changing one after a route is stored in a HashSet or used as a HashMap key
     * leaves it under its old hash.
     */
    override fun hashCode(): Int
    {
        // Nullable properties hash to 0 when null, so this never throws on missing data.
        var result = time.hashCode()
        result = 31 * result + routeStatus.hashCode()
        result = 31 * result + special.hashCode()
        result = 31 * result + feature.hashCode()
        result = 31 * result + rules.hashCode()
        result = 31 * result + routeName.hashCode()
        result = 31 * result + interchangeStationsNo.hashCode()
        result = 31 * result + walkingTime.hashCode()
        result = 31 * result + routeRemark.hashCode()
        result = 31 * result + promotions.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + fares.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }
}
