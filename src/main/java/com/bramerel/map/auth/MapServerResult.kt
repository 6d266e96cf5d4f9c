package com.bramerel.map.auth

/**
 * BramerelMap server response data
 *
 */
data class MapServerResult<T>(
    var message: String = "",
    var code: Int = 0,
    var result: T? = null
)
