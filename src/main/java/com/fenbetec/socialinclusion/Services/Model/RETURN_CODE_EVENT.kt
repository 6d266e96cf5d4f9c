package com.fenbetec.socialinclusion.Services.Model

/**
 * Posted on the default EventBus when a response carries a non-zero admin-console return code
 * ("2" also stands for errorCode 603, force log-out; "604" for errorCode 604).
 */
class RETURN_CODE_EVENT(val returnCode: String)
