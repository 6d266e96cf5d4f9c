package com.fenbetec.socialinclusion.Services.Model

import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitTransferModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station

/**
 * One stop of a route for the fast-exit advice: order is its 1-based place among the kept stops.
 * exitStrategy (for the leg into the destination) or transferStrategy (for the leg into an
 * interchange) is filled in later; both start null.
 */
data class FastExitPath(
    val type: FastExitRequestType,
    val stationId: String,
    val station: Station?,
    val order: Int,
    val path: Path,
    var exitStrategy: List<FastExitExitModel>?,
    var transferStrategy: List<FastExitTransferModel>?
)
