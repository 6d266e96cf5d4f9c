package com.fenbetec.socialinclusion.Services.Model

/**
 * Posted on the default EventBus when lift notifications change; subscribers act on the
 * String data "change".
 */
class LIFT_EVENT<T>(val data: T)
