/*
 * Receives the outcome of a token-info request made with a callback.
 */
package com.bramerel.map.auth

internal interface RequestVerificationCallBack {
  fun onSuccess(userVerificationInfo: UserVerificationInfo?)
  fun onFail(exception: Exception)
}
