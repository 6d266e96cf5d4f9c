/*
 * Wraps one UserProfileToType and is posted on EventBus after registration to select a booking
 * flow.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

class UpdateClickEvent(val type: UserProfileToType)
