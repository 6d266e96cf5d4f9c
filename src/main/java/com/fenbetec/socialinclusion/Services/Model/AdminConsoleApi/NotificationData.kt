package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

/** Notification class data*/
data class NotificationData(var body: String ?= null,
                            var type: String ?= null,
                            var path: String ?= null)
