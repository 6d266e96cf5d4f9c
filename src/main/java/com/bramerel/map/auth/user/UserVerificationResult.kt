package com.bramerel.map.auth.user

/**
 * The result part of the licence server's answer. idToken is a JWT; it is null when the server
 * refuses.
 */
internal data class UserVerificationResult(
    var idToken: String? = null
)
