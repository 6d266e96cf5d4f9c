package com.fenbetec.socialinclusion.Services.Model.MtrXmlLiftNotification

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "outagemessages", strict = false)
class MtrXmlLiftNotificationOutageMessages {
    @field:Attribute(name = "lastupdate", required = false)
    var lastUpdate: String? = null

    /**
     * Inline: outagemessage elements sit directly inside this element, with no wrapping list
     * element.
     */
    @field:ElementList(inline = true)
    lateinit var items: List<OutageMessage>
}
