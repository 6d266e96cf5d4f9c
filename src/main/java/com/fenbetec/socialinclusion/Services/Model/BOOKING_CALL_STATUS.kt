package com.fenbetec.socialinclusion.Services.Model

/**
 * Posted on the default EventBus when the current call-for-assistance booking changes;
 * subscribers act on the String data "change".
 */
class BOOKING_CALL_STATUS<T>(val data: T)
