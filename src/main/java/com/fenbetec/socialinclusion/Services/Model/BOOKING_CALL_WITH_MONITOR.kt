package com.fenbetec.socialinclusion.Services.Model

/**
 * Live-chat event on the default EventBus: data is a Boolean (chat shown or hidden), a
 * CallForAssistanceChatMsgResponseData (new messages) or the String "end" (chat closed).
 */
class BOOKING_CALL_WITH_MONITOR<T>(val data: T)
