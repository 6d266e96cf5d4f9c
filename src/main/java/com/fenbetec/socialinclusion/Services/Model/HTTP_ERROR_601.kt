package com.fenbetec.socialinclusion.Services.Model

/**
 * Posted on the default EventBus when a response has errorCode "601"; data is the whole parsed
 * response.
 */
class HTTP_ERROR_601<T>(val data: T)
