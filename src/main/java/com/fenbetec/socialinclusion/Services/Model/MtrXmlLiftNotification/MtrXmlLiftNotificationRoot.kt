/*
 * Maps the data element; outagemessages is required, so a feed lacking it fails to parse.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrXmlLiftNotification

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "data", strict = false)
class MtrXmlLiftNotificationRoot {
    @field:Element(name = "outagemessages")
    lateinit var outageMessages: MtrXmlLiftNotificationOutageMessages

}
