/*
 * Names which check caused an admin console failure, or None.
 */
package com.fenbetec.socialinclusion.Services.Repository

enum class AdminConsoleErrorType{
    None, ReturnCodeError, ErrorCodeError, HttpRequestError
}
