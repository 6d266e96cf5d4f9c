/*
 * Groups a path's name and text, station and interchange counts, total time and a MainRoute list;
 * the counts default to 0 and the strings default to null.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import java.util.ArrayList

data class MtrTtpData(
    var pathName           : String?                   = null,
    var routesText         : String?                   = null,
    var hrTotalStation     : Int?                      = 0,
    var lrTotalStation     : Int?                      = 0,
    val   totalTime        : String?                   = null,
    val   mainRoute        : ArrayList<MainRoute>      = arrayListOf(),
    var totalInterchangeWithHRnLR : Int?               = 0,
)
