/*
 * Passes lift-notification lookups straight through to the local XML service, adding no caching or
 * conversion, so a null root from the service reaches callers unchanged.
 */
package com.fenbetec.socialinclusion.Services.Repository

import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrLiftNotificationXmlService
import com.fenbetec.socialinclusion.Services.Model.MtrXmlLiftNotification.MtrXmlLiftNotificationRoot

class MtrLiftNotificationXmlRepository(private val mtrLiftNotificationXmlService: MtrLiftNotificationXmlService) {
    fun getMtrLiftNotificationRoot(): MtrXmlLiftNotificationRoot? {
        return mtrLiftNotificationXmlService.getMtrLiftNotificationRoot()
    }
}
