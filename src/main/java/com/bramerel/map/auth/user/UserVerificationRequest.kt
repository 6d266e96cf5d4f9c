/*
 * Request body sent for verification; keyPlatform defaults to ANDROID and the other fields default
 * to empty strings.
 */
package com.bramerel.map.auth.user

internal data class UserVerificationRequest(
    var appId: String = "",

    var keyPlatform: String = "ANDROID",

    var packageName: String = "",

    var secret: String = "",

    var sha1: String = ""
)
