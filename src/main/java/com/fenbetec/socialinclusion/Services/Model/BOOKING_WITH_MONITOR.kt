package com.fenbetec.socialinclusion.Services.Model

/**
 * Posted on the default EventBus when a monitored ramp booking changes; data is a
 * Pair<LocalStorageBookingRampItem, List<BookingRampDetailType>>.
 */
class BOOKING_WITH_MONITOR<T>(val data: T)
