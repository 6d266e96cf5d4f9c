/*
 * Plain data holder for one route result, with mutable fields that default to null, zero, false or
 * empty lists, so an instance can be created empty and filled in step by step.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import java.util.ArrayList

data class MainRoute (
    var lineName: String? = null,
    var routeType: String? = null,
    var startRoute: String? = null,
    var endRoute: String? = null,
    var time: String? = null,
    var content: String? = null,
    var subRoutes: ArrayList<subRoute> = ArrayList(),
    var isExpanded: Boolean = false,
    var type: Int = 1,
    var totalInterchange: Int = 0,
    var totalInterchangeWithHR:Int? =0,
    var totalInterchangeWithLR:Int? =0,
    var routeStatus:ArrayList<String>  = arrayListOf()
    ){

}
