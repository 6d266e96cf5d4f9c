/*
 * Subclasses FirebaseMessagingService without overriding anything, so base behaviour applies
 * unchanged.
 */
package com.fenbetec.socialinclusion.Services.Listener

import com.google.firebase.messaging.FirebaseMessagingService

class CustomFirebaseMessagingListener: FirebaseMessagingService() {

}
